package app.launcher;

import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

/** The home list's media-section options and the scope their changes run in. */
public final class MusicOptions {
    public final CoroutineScope scope;
    /**
     * MusicAppsLambda writes the media section's hidden flag here.
     */
    public final SharedPreferences preferences;

    public MusicOptions(CoroutineScope scope, SharedPreferences preferences) {
        this.scope = scope;
        this.preferences = preferences;
    }
}
