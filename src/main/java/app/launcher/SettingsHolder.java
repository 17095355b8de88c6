/*
 * Groups the application coroutine scope, the shared preferences and the feed repository in final
 * fields, so the three can be passed around together as one object.
 */
package app.launcher;

import kotlinx.coroutines.CoroutineScope;
import android.content.SharedPreferences;

public final class SettingsHolder {
    public final CoroutineScope appScope;
    public final SharedPreferences preferences;
    public final FeedRepository feedRepository;

    public SettingsHolder(CoroutineScope appScope, SharedPreferences preferences,
                          FeedRepository feedRepository) {
        this.appScope = appScope;
        this.preferences = preferences;
        this.feedRepository = feedRepository;
    }
}
