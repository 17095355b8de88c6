package app.launcher;

/** The session controller, built by SessionModuleFactory from the navigator, the app list, the network client, the event bus, the dialog stack and the sheet controller. */
public final class SessionController {
    private final Navigator navigator;
    private final AppListController appListController;
    private final NetworkClient2 networkClient;
    private final EventBus eventBus;
    private final ConfigStore2 configStore;
    private final BottomSheetController bottomSheetController;

    /**
     * The six collaborators are stored in final fields as given, with no null check, and the
     * controller never replaces them.
     */
    public SessionController(Navigator navigator, AppListController appListController, NetworkClient2 networkClient, EventBus eventBus, ConfigStore2 configStore, BottomSheetController bottomSheetController) {
        this.navigator = navigator;
        this.appListController = appListController;
        this.networkClient = networkClient;
        this.eventBus = eventBus;
        this.configStore = configStore;
        this.bottomSheetController = bottomSheetController;
    }
}
