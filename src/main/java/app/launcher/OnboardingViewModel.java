package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import kotlinx.coroutines.CoroutineScope;

/** What the notification prompts change: the dots setting and the notification access, in {@link #scope}. */
public final class OnboardingViewModel {
    public final Context context;
    public final SharedPreferences preferences;
    public final CoroutineScope scope;

    public OnboardingViewModel(Context context, SharedPreferences preferences, CoroutineScope scope) {
        this.context = context;
        this.preferences = preferences;
        this.scope = scope;
    }

    /** Turns the notification dots on. */
    public void enableDots() {
        preferences.edit().putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).apply();
    }

    /** Opens the system screen where the notification access is granted. */
    public void openNotificationAccess() {
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
