package app.launcher;

import kotlinx.coroutines.CoroutineScope;

/** The settings screen's host: work started from its rows runs in its scope. */
public final class SettingsHost {
    public final BaseLauncherActivity activity;
    public final CoroutineScope scope;

    public SettingsHost(BaseLauncherActivity activity, CoroutineScope scope) {
        this.activity = activity;
        this.scope = scope;
    }
}
