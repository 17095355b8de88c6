/*
 * Holds nine services in private final fields set once by the constructor; nothing in this class
 * reads them back.
 */
package app.launcher;

/** The secondary services, built by SecondaryServicesFactory from nine services of the app. */
public final class SecondaryServices {
    private final android.content.SharedPreferences preferences;
    private final ActivityHooks activityHooks;
    private final ConfigStore configStore;
    private final LauncherPromptSource launcherPromptSource;
    private final Inspector inspector;
    private final AppListController appListController;
    /**
     * Stores a single ScreenState value as given; it is never updated afterwards.
     */
    private final ScreenState screenState;
    private final DimensionsListener dimensionsListener;
    private final Resolver resolver;

    /**
     * Each argument is stored as is, with no null checks.
     */
    public SecondaryServices(android.content.SharedPreferences preferences, ActivityHooks activityHooks, ConfigStore configStore, LauncherPromptSource launcherPromptSource, Inspector inspector, AppListController appListController, ScreenState screenState, DimensionsListener dimensionsListener, Resolver resolver) {
        this.preferences = preferences;
        this.activityHooks = activityHooks;
        this.configStore = configStore;
        this.launcherPromptSource = launcherPromptSource;
        this.inspector = inspector;
        this.appListController = appListController;
        this.screenState = screenState;
        this.dimensionsListener = dimensionsListener;
        this.resolver = resolver;
    }
}
