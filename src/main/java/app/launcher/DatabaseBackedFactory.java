package app.launcher;

import android.content.Context;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a SettingsHost from eleven services resolved out of the scope, including the Database;
 * the invocation args are cast but not used.
 */
public final class DatabaseBackedFactory extends LambdaBase implements BinaryFunction {
    public static final DatabaseBackedFactory INSTANCE = new DatabaseBackedFactory();

    public DatabaseBackedFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object rawScope, Object rawArgs) {
        DependencyScope scope = (DependencyScope) rawScope;
        InvocationArgs args = (InvocationArgs) rawArgs;
        // Arguments are resolved left to right in constructor order, so an unbound service fails
        // the whole build before SettingsHost exists. Keep this list aligned with the constructor
        // if parameters are added or moved.
        return new SettingsHost(
                (CoroutineScope) scope.resolve(null, TypeKeys.<CoroutineScope>keyOf(CoroutineScope.class), null),
                (RemoteConfig) scope.resolve(null, TypeKeys.<RemoteConfig>keyOf(RemoteConfig.class), null),
                (UserProfileSource) scope.resolve(null, TypeKeys.<UserProfileSource>keyOf(UserProfileSource.class), null),
                (Database) scope.resolve(null, TypeKeys.<Database>keyOf(Database.class), null),
                (PurchaseManager) scope.resolve(null, TypeKeys.<PurchaseManager>keyOf(PurchaseManager.class), null),
                (Context) scope.resolve(null, TypeKeys.<Context>keyOf(Context.class), null),
                (Formatter) scope.resolve(null, TypeKeys.<Formatter>keyOf(Formatter.class), null),
                (FlipConfigProvider) scope.resolve(null, TypeKeys.<FlipConfigProvider>keyOf(FlipConfigProvider.class), null),
                (Settings) scope.resolve(null, TypeKeys.<Settings>keyOf(Settings.class), null),
                (FeedRepository) scope.resolve(null, TypeKeys.<FeedRepository>keyOf(FeedRepository.class), null),
                (ProfileManager) scope.resolve(null, TypeKeys.<ProfileManager>keyOf(ProfileManager.class), null)
        );
    }
}
