package app.launcher;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import dralalio.launcher.R;

/** Quick action 7: turns the screen off and locks the device. */
public final class ScreenLocker {
    public final Context context;

    public ScreenLocker(Context context) {
        this.context = context;
    }

    /** False, with a message to the user, when the launcher may not lock the device. */
    public final boolean tryLock() {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        try {
            // Throws SecurityException unless the app is an active device admin allowed to
            // force-lock.
            policyManager.lockNow();
            return true;
        } catch (SecurityException e) {
            ErrorReporter.showMessage(context, R.string.error_app_not_available);
            return false;
        }
    }
}
