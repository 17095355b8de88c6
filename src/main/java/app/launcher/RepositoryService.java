package app.launcher;

/** The repository service, built by RepositoryServiceFactory from the sheet controller, the event bus and the cache. */
public final class RepositoryService {
    private final BottomSheetController bottomSheetController;
    private final EventBus eventBus;
    private final Cache cache;

    /**
     * All three are stored as passed; the constructor neither checks them for null nor calls them.
     */
    public RepositoryService(BottomSheetController bottomSheetController, EventBus eventBus, Cache cache) {
        this.bottomSheetController = bottomSheetController;
        this.eventBus = eventBus;
        this.cache = cache;
    }
}
