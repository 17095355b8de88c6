package app.launcher;

/** The service that LargeServiceFactory builds from twelve app objects (not the settings section SessionService); no member of it is called. */
public final class LargeService {
    private final Object[] dependencies;

    public LargeService(ScreenState key, FlipConfigProvider flipConfigProvider, ActivityHooks activityHooks, AppListController appListController,
                        PackageNameSource packageNameSource, Throttle settingsStore, Inspector inspector, Cache cache,
                        Credentials credentials, Token token, PrefetchScope prefetchScope, Scheduler scheduler) {
        // Keeps all twelve objects in constructor order for as long as this service lives.
        this.dependencies = new Object[] {key, flipConfigProvider, activityHooks, appListController, packageNameSource, settingsStore,
                inspector, cache, credentials, token, prefetchScope, scheduler};
    }
}
