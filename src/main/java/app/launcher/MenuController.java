package app.launcher;

/** The menu controller, built by NotificationModuleFactory from the options, keyboard, settings, launcher component, geometry and haptics. */
public final class MenuController {
    private final Options options;
    private final Keyboard keyboard;
    private final Settings2 settings;
    private final LauncherComponent component;
    private final Geometry geometry;
    private final HapticFeedbackController haptics;

    /**
     * Only stores the six collaborators; nothing here reads them.
     */
    public MenuController(Options options, Keyboard keyboard, Settings2 settings, LauncherComponent component, Geometry geometry, HapticFeedbackController haptics) {
        this.options = options;
        this.keyboard = keyboard;
        this.settings = settings;
        this.component = component;
        this.geometry = geometry;
        this.haptics = haptics;
    }
}
