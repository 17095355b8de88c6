package app.launcher;

import android.content.Context;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a SettingsHost from eleven services resolved out of the scope, including the Database;
 * the invocation args are cast but not used.
 */
public final class DatabaseBackedFactory extends Lambda implements Function2 {
    public static final DatabaseBackedFactory INSTANCE = new DatabaseBackedFactory();

    public DatabaseBackedFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        ParametersHolder args = (ParametersHolder) rawArgs;
        // Arguments are resolved left to right in constructor order, so an unbound service fails
        // the whole build before SettingsHost exists. Keep this list aligned with the constructor
        // if parameters are added or moved.
        return new SettingsHost(
                (CoroutineScope) scope.resolve(null, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null),
                (RemoteConfig) scope.resolve(null, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null),
                (UserProfileSource) scope.resolve(null, Reflection.getOrCreateKotlinClass(UserProfileSource.class), null),
                (Database) scope.resolve(null, Reflection.getOrCreateKotlinClass(Database.class), null),
                (PurchaseManager) scope.resolve(null, Reflection.getOrCreateKotlinClass(PurchaseManager.class), null),
                (Context) scope.resolve(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (Formatter) scope.resolve(null, Reflection.getOrCreateKotlinClass(Formatter.class), null),
                (FlipConfigProvider) scope.resolve(null, Reflection.getOrCreateKotlinClass(FlipConfigProvider.class), null),
                (Settings) scope.resolve(null, Reflection.getOrCreateKotlinClass(Settings.class), null),
                (FeedRepository) scope.resolve(null, Reflection.getOrCreateKotlinClass(FeedRepository.class), null),
                (ProfileManager) scope.resolve(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null)
        );
    }
}
