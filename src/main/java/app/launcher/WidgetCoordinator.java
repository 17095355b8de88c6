package app.launcher;

import dralalio.launcher.widget.WidgetManager;

import kotlin.Lazy;

/** The widget coordinator, built by WidgetServiceFactory from the widget manager, the app list (looked up on first use), the launcher's dependencies and the error reporter. */
public final class WidgetCoordinator {
    /**
     * Kept as passed; nothing here calls the widget manager.
     */
    private final WidgetManager widgetManager;
    /**
     * This is resolved only on first use, so building the coordinator does not create the app
     * list.
     */
    private final Lazy<AppListController> appListController;
    private final LauncherDependencies dependencies;
    private final ErrorReporter errorReporter;

    public WidgetCoordinator(WidgetManager widgetManager, Lazy<AppListController> appListController,
            LauncherDependencies dependencies, ErrorReporter errorReporter) {
        this.widgetManager = widgetManager;
        this.appListController = appListController;
        this.dependencies = dependencies;
        this.errorReporter = errorReporter;
    }
}
