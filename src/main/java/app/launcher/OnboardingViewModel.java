package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import kotlinx.coroutines.CoroutineScope;

/** What the notification prompts open: the dots preview and the notification access, in {@link #scope}. */
public final class OnboardingViewModel {
    public final Context context;
    public final SharedPreferences preferences;
    public final CoroutineScope scope;
    /** Where the notification prompt's preview finds its example app. */
    public final PackageManager profileManager;

    public OnboardingViewModel(Context context, SharedPreferences preferences, CoroutineScope scope) {
        this.context = context;
        // Read once from the context here, so the package manager is fixed at construction.
        this.profileManager = context.getPackageManager();
        this.preferences = preferences;
        this.scope = scope;
    }

    /** Opens the system screen where the notification access is granted. */
    public void openNotificationAccess() {
        // The new-task flag lets a non-activity context start the settings screen.
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The messaging app the notification preview shows (the one that sends text messages), or null when none is installed. */
    public NotificationPreview loadPreview(PackageManager packageManager) {
        // Resolves the handler for "smsto:" sends; with flags 0, no extra match filter applies.
        ResolveInfo info = packageManager.resolveActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")), 0);
        // No handler, or a handler with no activity info, means no preview.
        if (info == null || info.activityInfo == null) return null;
        // The label is loaded with the same package manager the handler was resolved with.
        return new NotificationPreview(info.activityInfo.applicationInfo, info.loadLabel(packageManager));
    }
}
