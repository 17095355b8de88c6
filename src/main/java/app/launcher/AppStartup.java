/*
 * Bundles six start-up objects passed together to its constructor: configuration, screen
 * decorations, dimensions listener, app-list controller, metrics and locale provider. Each is kept
 * in a final field that nothing in this class reads.
 */
package app.launcher;

/** The start-up bundle, built by CompositeServiceFactory from six objects of the scope. */
public final class AppStartup {
    private final ConfigStore2 configStore;
    private final ScreenDecorationsManager decorations;
    private final DimensionsListener dimensionsListener;
    private final AppListController appListController;
    private final Metrics metrics;
    private final LocaleProvider localeProvider;

    /**
     * Stores each argument as given, with no null checks.
     */
    public AppStartup(ConfigStore2 configStore, ScreenDecorationsManager decorations, DimensionsListener dimensionsListener,
            AppListController appListController, Metrics metrics, LocaleProvider localeProvider) {
        this.configStore = configStore;
        this.decorations = decorations;
        this.dimensionsListener = dimensionsListener;
        this.appListController = appListController;
        this.metrics = metrics;
        this.localeProvider = localeProvider;
    }
}
