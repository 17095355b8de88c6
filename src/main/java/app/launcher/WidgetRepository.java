/*
 * Groups six collaborators into one holder: the widgets store, the swap widget config, a screen
 * payload, the profile store, the widget manager and the error reporter. Each is set once in the
 * constructor and exposed as a final public field. It has no behaviour of its own, so callers
 * reach each dependency directly.
 */
package app.launcher;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetRepository {
    public final WidgetsRepository store;
    public final SwapWidgetConfig widgetSettings;
    public final ScreenController.Payload screen;
    public final ProfileStore profileAppSync;
    public final WidgetManager widgetManager;
    public final ErrorReporter errorReporter;

    public WidgetRepository(WidgetsRepository store, SwapWidgetConfig widgetSettings, ScreenController.Payload screen,
                            ProfileStore profileAppSync, WidgetManager widgetManager,
                            ErrorReporter errorReporter) {
        this.store = store;
        this.widgetSettings = widgetSettings;
        this.screen = screen;
        this.profileAppSync = profileAppSync;
        this.widgetManager = widgetManager;
        this.errorReporter = errorReporter;
    }
}
