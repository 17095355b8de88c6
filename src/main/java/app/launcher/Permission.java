package app.launcher;

/** A runtime permission that a {@link PermissionManager} flow is missing. */
public interface Permission {
}
