package app.launcher;

import kotlinx.coroutines.CoroutineScope;
import android.content.SharedPreferences;

public final class SettingsHolder {
    public final CoroutineScope appContext;
    public final SharedPreferences preferences;
    public final FeedRepository provider;

    public SettingsHolder(CoroutineScope appContext, SharedPreferences preferences,
                          FeedRepository provider) {
        this.appContext = appContext;
        this.preferences = preferences;
        this.provider = provider;
    }
}
