/*
 * Constructs a DatabaseServices from sixteen collaborators pulled out of a DependencyScope. The
 * shared INSTANCE acts as a two-argument Kotlin function. When it is invoked, the first argument
 * is cast to DependencyScope. Each collaborator is then requested by its Kotlin class, with null
 * as the first and third arguments to get. Each result is cast and handed to the constructor.
 */
package app.launcher;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import dralalio.launcher.savesystem.Database;

public final class DatabaseServicesFactory extends Lambda implements Function2 {
    /**
     * The class has no instance fields, so this one object can be reused for every resolution
     * without carrying anything between calls.
     */
    public static final DatabaseServicesFactory INSTANCE = new DatabaseServicesFactory();

    public DatabaseServicesFactory() {
        // Arity 2 tells the Kotlin Lambda base that invoke takes two parameters, matching
        // Function2.
        super(2);
    }

    /**
     * Java evaluates constructor arguments left to right, so the sixteen lookups run in the listed
     * order and all of them finish before DatabaseServices is entered. A lookup that throws keeps
     * the later ones from running.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Any receiver that is not a DependencyScope fails here with ClassCastException, before
        // any lookup runs.
        DependencyScope scope = (DependencyScope) receiver;
        // ScreenContext is requested by its class key, so the binding must be registered under
        // that exact class; positions must follow the constructor's parameter order.
        return new DatabaseServices(
                (ScreenContext) scope.get(null, Reflection.getOrCreateKotlinClass(ScreenContext.class), null),
                (FlipConfigProvider) scope.get(null, Reflection.getOrCreateKotlinClass(FlipConfigProvider.class), null),
                (RewardTable) scope.get(null, Reflection.getOrCreateKotlinClass(RewardTable.class), null),
                (GameClock) scope.get(null, Reflection.getOrCreateKotlinClass(GameClock.class), null),
                (ProfileStore) scope.get(null, Reflection.getOrCreateKotlinClass(ProfileStore.class), null),
                (ProfileState) scope.get(null, Reflection.getOrCreateKotlinClass(ProfileState.class), null),
                (ProfileManager) scope.get(null, Reflection.getOrCreateKotlinClass(ProfileManager.class), null),
                (PreferenceHost) scope.get(null, Reflection.getOrCreateKotlinClass(PreferenceHost.class), null),
                (ActivityHooks) scope.get(null, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null),
                (Database) scope.get(null, Reflection.getOrCreateKotlinClass(Database.class), null),
                (SearchSuggestionsRepository) scope.get(null, Reflection.getOrCreateKotlinClass(SearchSuggestionsRepository.class), null),
                (ImageLoader) scope.get(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), null),
                (LauncherPromptSource) scope.get(null, Reflection.getOrCreateKotlinClass(LauncherPromptSource.class), null),
                (CacheRegistry) scope.get(null, Reflection.getOrCreateKotlinClass(CacheRegistry.class), null),
                (ConnectionPool) scope.get(null, Reflection.getOrCreateKotlinClass(ConnectionPool.class), null),
                (PermissionChecker) scope.get(null, Reflection.getOrCreateKotlinClass(PermissionChecker.class), null)
        );
    }
}
