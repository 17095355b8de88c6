package app.launcher;

/** The account service, built by PairServiceFactory over the service container and the session store. */
public final class AccountService {
    private final ServiceContainer serviceContainer;
    private final SessionStore sessionStore;

    /**
     * Both dependencies are only stored here; the service holds no other state.
     */
    public AccountService(ServiceContainer serviceContainer, SessionStore sessionStore) {
        this.serviceContainer = serviceContainer;
        this.sessionStore = sessionStore;
    }
}
