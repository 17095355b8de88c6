package app.launcher;

import kotlin.jvm.internal.Lambda;
import dralalio.launcher.savesystem.Database;

/**
 * Builds DatabaseServices, including the Database from the save system, out of sixteen scoped
 * services.
 */
public final class DatabaseServicesFactory extends Lambda implements BinaryFunction {
    public static final DatabaseServicesFactory INSTANCE = new DatabaseServicesFactory();

    public DatabaseServicesFactory() {
        // Arity 2 matches invoke; the second argument is ignored.
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument must be the DependencyScope; anything else throws on this cast.
        DependencyScope factory = (DependencyScope) o;
        // ScreenContext is requested by its class key, so the binding must be registered under
        // that exact class; positions must follow the constructor's parameter order.
        return new DatabaseServices(
                (ScreenContext) factory.get(null, TypeKeys.of(ScreenContext.class), null),
                (FlipConfigProvider) factory.get(null, TypeKeys.of(FlipConfigProvider.class), null),
                (RewardTable) factory.get(null, TypeKeys.of(RewardTable.class), null),
                (GameClock) factory.get(null, TypeKeys.of(GameClock.class), null),
                (ProfileStore) factory.get(null, TypeKeys.of(ProfileStore.class), null),
                (ProfileState) factory.get(null, TypeKeys.of(ProfileState.class), null),
                (ProfileManager) factory.get(null, TypeKeys.of(ProfileManager.class), null),
                (PreferenceHost) factory.get(null, TypeKeys.of(PreferenceHost.class), null),
                (ActivityHooks) factory.get(null, TypeKeys.of(ActivityHooks.class), null),
                (Database) factory.get(null, TypeKeys.of(Database.class), null),
                (SearchSuggestionsRepository) factory.get(null, TypeKeys.of(SearchSuggestionsRepository.class), null),
                (ImageLoader) factory.get(null, TypeKeys.of(ImageLoader.class), null),
                (LauncherPromptSource) factory.get(null, TypeKeys.of(LauncherPromptSource.class), null),
                (CacheRegistry) factory.get(null, TypeKeys.of(CacheRegistry.class), null),
                (ConnectionPool) factory.get(null, TypeKeys.of(ConnectionPool.class), null),
                (PermissionChecker) factory.get(null, TypeKeys.of(PermissionChecker.class), null)
        );
    }
}
