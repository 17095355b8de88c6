package app.launcher;

import android.content.Context;

import dralalio.launcher.savesystem.Database;
import kotlinx.coroutines.CoroutineScope;

/** The settings screen's host: work started from its rows runs in its scope. */
public final class SettingsHost {
    /**
     * Null when this host was built through the DatabaseBackedFactory constructor, so readers must
     * check it.
     */
    public final BaseLauncherActivity activity;
    public final CoroutineScope scope;

    public SettingsHost(BaseLauncherActivity activity, CoroutineScope scope) {
        this.activity = activity;
        this.scope = scope;
    }

    /** The constructor DatabaseBackedFactory calls: the app's scope; no activity. */
    public SettingsHost(CoroutineScope scope, RemoteConfig remoteConfig, UserProfileSource userProfileSource, Database database,
                        PurchaseManager purchaseManager, Context context, Formatter formatter, FlipConfigProvider flipConfigProvider,
                        Settings settings, FeedRepository feedRepository, ProfileManager profileManager) {
        // Every argument but the scope is ignored, and the activity is left null.
        this(null, scope);
    }
}
