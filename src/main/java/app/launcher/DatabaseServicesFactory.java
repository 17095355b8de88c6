package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import dralalio.launcher.savesystem.Database;

/**
 * Builds DatabaseServices, including the Database from the save system, out of sixteen scoped
 * services.
 */
public final class DatabaseServicesFactory extends Lambda implements Function2 {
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
                (ScreenContext) factory.get(null, Reflection.getOrCreateKotlinClass(ScreenContext.class), null),
                (FlipConfigProvider) factory.get(null, Reflection.getOrCreateKotlinClass(FlipConfigProvider.class), null),
                (RewardTable) factory.get(null, Reflection.getOrCreateKotlinClass(RewardTable.class), null),
                (GameClock) factory.get(null, Reflection.getOrCreateKotlinClass(GameClock.class), null),
                (ProfileStore) factory.get(null, Reflection.getOrCreateKotlinClass(ProfileStore.class), null),
                (ProfileState) factory.get(null, Reflection.getOrCreateKotlinClass(ProfileState.class), null),
                (ProfileManager) factory.get(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null),
                (PreferenceHost) factory.get(null, Reflection.getOrCreateKotlinClass(PreferenceHost.class), null),
                (ActivityHooks) factory.get(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null),
                (Database) factory.get(null, Reflection.getOrCreateKotlinClass(Database.class), null),
                (SearchSuggestionsRepository) factory.get(null, Reflection.getOrCreateKotlinClass(SearchSuggestionsRepository.class), null),
                (ImageLoader) factory.get(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), null),
                (LauncherPromptSource) factory.get(null, Reflection.getOrCreateKotlinClass(LauncherPromptSource.class), null),
                (CacheRegistry) factory.get(null, Reflection.getOrCreateKotlinClass(CacheRegistry.class), null),
                (ConnectionPool) factory.get(null, Reflection.getOrCreateKotlinClass(ConnectionPool.class), null),
                (PermissionChecker) factory.get(null, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null)
        );
    }
}
