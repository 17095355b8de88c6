/*
 * Supplies an AppServices to a DependencyScope-based lookup. invoke pulls each constructor
 * argument out of the scope by its class and passes them by position to a new AppServices. The
 * shared INSTANCE has no fields, so one object serves every call, and the ParametersHolder passed
 * alongside the scope plays no part in the result.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;
import android.content.SharedPreferences;
import dralalio.launcher.savesystem.Database;

import org.koin.core.parameter.ParametersHolder;

/**
 * Builds an AppServices from twelve services in the scope.
 */
public final class LargeServiceBinding extends Lambda implements Function2 {

    public static final LargeServiceBinding INSTANCE = new LargeServiceBinding();

    public LargeServiceBinding() {
        // Two is the arity of the Kotlin function, matching invoke's scope and args parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        // Casts fail with ClassCastException if the caller passes anything other than a
        // DependencyScope and ParametersHolder.
        DependencyScope dependencyScope = (DependencyScope) scope;
        // The cast still throws on a wrong type, though the holder's contents are not read.
        ParametersHolder parameters = (ParametersHolder) args;

        // Arguments are resolved left to right, from Context through PreferenceHost. Each resolved
        // object is cast to its constructor parameter type, so a scope that yields some other type
        // for a class throws ClassCastException before AppServices is built.
        return new AppServices(
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (CacheRegistry) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CacheRegistry.class), null),
                (PackageNameSource) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PackageNameSource.class), null),
                (ServiceConfig) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ServiceConfig.class), null),
                (ProfileManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null),
                (ProfileRepository) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileRepository.class), null),
                (Database) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Database.class), null),
                (SharedPreferences) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null),
                (ActiveItemSource) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ActiveItemSource.class), null),
                (PackageRepository) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PackageRepository.class), null),
                (IconCacheStore) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(IconCacheStore.class), null),
                (PreferenceHost) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PreferenceHost.class), null)
        );
    }
}
