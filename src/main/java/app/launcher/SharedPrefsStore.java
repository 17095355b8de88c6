package app.launcher;

import android.content.SharedPreferences;

import java.util.Calendar;

/** The usage statistics by year and the prompt that offers them at the new year. */
public final class SharedPrefsStore {
    /** When the statistics were last reset; they count from then on. */
    public static final String KEY_RESET_TIME = "dralalio.launcher.key.USAGE_STATS_RESET_TIME";

    public final RemoteConfig remoteConfig;
    public final SharedPreferences preferences;
    /** The queue of home screen prompts. */
    public final SettingsStore2 tracker;
    /** The provider of the statistics prompt. */
    public final ThemeStore settings;

    public SharedPrefsStore(RemoteConfig remoteConfig, SharedPreferences preferences, SettingsStore2 tracker,
            ThemeStore settings) {
        this.remoteConfig = remoteConfig;
        this.preferences = preferences;
        this.tracker = tracker;
        this.settings = settings;
    }

    /** The year the statistics cover: the past one in January, the running one after. */
    public static int getYearlyUsage() {
        // Uses the default time zone, so the January check follows the device's zone.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // In January of year Y this gives Y − 1; from February on it gives Y.
        return now.get(Calendar.MONTH) == Calendar.JANUARY ? year - 1 : year;
    }

    /** Clears the usage statistics: they count again from now. */
    public void clear() {
        // apply writes asynchronously; the new reset time is visible at once but may reach disk
        // later.
        preferences.edit().putLong(KEY_RESET_TIME, System.currentTimeMillis()).apply();
    }

    public boolean hasUsageAccess() {
        return settings.hasUsageAccess();
    }
}
