/*
 * Builds a SettingsHost from eleven collaborators, each resolved from the DependencyScope that
 * arrives as invoke's first argument. The class is a Kotlin two-argument function object taking
 * that scope and a Koin ParametersHolder, and it keeps no state, so one shared INSTANCE serves
 * every call.
 */
package app.launcher;

import android.content.Context;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class DatabaseBackedFactory extends Lambda implements Function2 {
    public static final DatabaseBackedFactory INSTANCE = new DatabaseBackedFactory();

    public DatabaseBackedFactory() {
        // The arity 2 handed to Lambda matches the two parameters of Function2.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParametersHolder parameters = (ParametersHolder) args;
        // Java evaluates constructor arguments left to right, so the lookups run in the listed
        // order and an exception from one skips the rest. Each lookup passes the Kotlin class of
        // the wanted type, with both other arguments null.
        return new SettingsHost(
                (CoroutineScope) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null),
                (RemoteConfig) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null),
                (UserProfileSource) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(UserProfileSource.class), null),
                (Database) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Database.class), null),
                (PurchaseManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null),
                (Context) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (Formatter) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Formatter.class), null),
                (FlipConfigProvider) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FlipConfigProvider.class), null),
                (Settings) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(Settings.class), null),
                (FeedRepository) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null),
                (ProfileManager) dependencyScope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null)
        );
    }
}
