package app.launcher;

/** The user service, built by PlainServiceFactory over the user session. */
public final class UserService {
    private final UserSession session;

    public UserService(UserSession session) {
        // The session is only stored; nothing here reads it.
        this.session = session;
    }
}
