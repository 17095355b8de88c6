package app.launcher;

/** The screen of the apps the user hid (see AppListController.onDestroy). */
public final class HiddenAppsState extends ScreenController {
    public final boolean force;
    public final FeedRepository appRepository;
    public final android.content.pm.PackageManager iconLoader;

    public HiddenAppsState(boolean force, FeedRepository appRepository, android.content.pm.PackageManager iconLoader) {
        // Flag 0x10: the screen shown now is the parent, so back returns to it.
        super(sharedPayload(), ScreenState.HIDDEN_APPS, null, 0x14);
        this.force = force;
        this.appRepository = appRepository;
        this.iconLoader = iconLoader;
    }

    @Override
    public void onEnter() {
        initialize();
        reload();
    }

    @Override
    public void onLeave() {
        // This pairs with onEnter: that side runs initialize and reload, and this side cancels the
        // scope.
        cancelScope();
    }
}
