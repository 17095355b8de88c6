package app.launcher;

import dralalio.launcher.widget.WidgetManager;

/**
 * Holder grouping the widget collaborators so they can be passed as one value; it adds no
 * behaviour, and each field keeps the instance given to the constructor.
 */
public final class WidgetRepository {
    public final WidgetStore store;
    public final WidgetSettings widgetSettings;
    public final ScreenController.Dependencies screen;
    public final ProfileAppSync profileAppSync;
    public final WidgetManager widgetManager;
    public final ErrorReporter2 errorReporter;

    public WidgetRepository(WidgetStore store, WidgetSettings widgetSettings, ScreenController.Dependencies screen,
                            ProfileAppSync profileAppSync, WidgetManager widgetManager,
                            ErrorReporter2 errorReporter) {
        this.store = store;
        this.widgetSettings = widgetSettings;
        this.screen = screen;
        this.profileAppSync = profileAppSync;
        this.widgetManager = widgetManager;
        this.errorReporter = errorReporter;
    }
}
