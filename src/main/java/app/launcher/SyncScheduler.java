package app.launcher;

import android.content.SharedPreferences;

/** Starts the weather sync: turning the weather on makes the home screen show and sync it. */
public final class SyncScheduler {
    public final SharedPreferences preferences;

    public SyncScheduler(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void refresh() {
        preferences.edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true).apply();
    }
}
