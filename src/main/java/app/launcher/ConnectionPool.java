package app.launcher;

import android.content.Context;

/** The connection pool, built by ConnectionPoolFactory from the context and the permission checker. */
public final class ConnectionPool {
    private final Context context;
    private final PermissionChecker permissionChecker;

    /**
     * Both references are stored as given and nothing is read from them here.
     */
    public ConnectionPool(Context context, PermissionChecker permissionChecker) {
        this.context = context;
        this.permissionChecker = permissionChecker;
    }
}
