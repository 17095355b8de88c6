/*
 * Static pass-throughs to Android framework calls for device-protected storage, profile quiet mode
 * and TextView locales.
 */
package app.launcher;

import android.content.Context;
import android.os.LocaleList;
import android.os.UserHandle;
import android.os.UserManager;
import android.widget.TextView;

public final class CompatUtils {
    public static Context getDeviceProtectedContext(Context context) {
        // Device-protected storage can be read before the user unlocks the device.
        return context.createDeviceProtectedStorageContext();
    }

    public static boolean isUserQuiet(UserManager manager, UserHandle handle) {
        return manager.isQuietModeEnabled(handle);
    }

    public static void applyTextLocales(TextView view, LocaleList list) {
        view.setTextLocales(list);
    }
}
