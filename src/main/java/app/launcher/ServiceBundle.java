/*
 * Holds eight services, among them a coroutine scope, in private final fields assigned once in the
 * constructor; no method of this class reads them.
 */
package app.launcher;

import kotlinx.coroutines.CoroutineScope;

/** The service bundle, built by ServiceBundleFactory2 from the settings, scope, caches and sheet controller. */
public final class ServiceBundle {
    private final Settings2 settings;
    /**
     * The scope is kept as given; this class neither starts nor cancels work in it.
     */
    private final CoroutineScope scope;
    private final ResourceCache resourceCache;
    private final ActivityHooks activityHooks;
    private final PermissionChecker2 permissionChecker;
    private final EventBus eventBus;
    private final SyncScheduler syncScheduler;
    private final BottomSheetController bottomSheetController;

    /**
     * Each argument is stored without checks, so a null argument is kept as null.
     */
    public ServiceBundle(Settings2 settings, CoroutineScope scope, ResourceCache resourceCache, ActivityHooks activityHooks,
            PermissionChecker2 permissionChecker, EventBus eventBus, SyncScheduler syncScheduler,
            BottomSheetController bottomSheetController) {
        this.settings = settings;
        this.scope = scope;
        this.resourceCache = resourceCache;
        this.activityHooks = activityHooks;
        this.permissionChecker = permissionChecker;
        this.eventBus = eventBus;
        this.syncScheduler = syncScheduler;
        this.bottomSheetController = bottomSheetController;
    }
}
