package app.launcher;

/** The profile app sync that LauncherBundle receives; no member of it is called. */
public final class ProfileAppSync {
    public ProfileAppSync() {
    }
}
