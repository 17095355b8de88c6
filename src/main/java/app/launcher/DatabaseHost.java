package app.launcher;

import android.content.Context;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/** The database host, built by DatabaseBinding from the context, launcher settings, app scope, resolver and the database. */
public final class DatabaseHost {
    private final Context context;
    private final LauncherSettings settings;
    private final CoroutineScope scope;
    private final Resolver resolver;
    private final Database database;

    /**
     * Only stores its five dependencies; no method here reads them.
     */
    public DatabaseHost(Context context, LauncherSettings settings, CoroutineScope scope, Resolver resolver, Database database) {
        this.context = context;
        this.settings = settings;
        this.scope = scope;
        this.resolver = resolver;
        this.database = database;
    }
}
