/*
 * Keeps the sixteen constructor arguments together in one array, in parameter order, so a single
 * instance holds the whole set.
 */
package app.launcher;

import dralalio.launcher.savesystem.Database;

/** The database services that DatabaseServicesFactory builds from sixteen app objects; no member of it is called. */
public final class DatabaseServices {
    /**
     * Indexes follow the constructor's parameter order, from screenContext at 0 to
     * permissionChecker at 15.
     */
    private final Object[] services;

    public DatabaseServices(ScreenContext screenContext, FlipConfigProvider flipConfigProvider, RewardTable rewardTable, GameClock gameClock,
                            ProfileStore profileStore, ProfileState profileState, ProfileManager profileManager, PreferenceHost preferenceHost,
                            ActivityHooks activityHooks, Database database, SearchSuggestionsRepository searchSuggestionsRepository,
                            ImageLoader imageLoader, LauncherPromptSource launcherPromptSource, CacheRegistry cacheRegistry,
                            ConnectionPool connectionPool, PermissionChecker permissionChecker) {
        // Arguments are stored as they are; a null argument becomes a null slot, since nothing
        // checks them.
        this.services = new Object[] {screenContext, flipConfigProvider, rewardTable, gameClock, profileStore, profileState, profileManager,
                preferenceHost, activityHooks, database, searchSuggestionsRepository, imageLoader, launcherPromptSource, cacheRegistry,
                connectionPool, permissionChecker};
    }
}
