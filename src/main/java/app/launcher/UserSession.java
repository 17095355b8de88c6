package app.launcher;

/** The user session that UserService receives; no member of it is called. */
public final class UserSession {
    /**
     * No state; any instance serves as well as another.
     */
    public UserSession() {
    }
}
