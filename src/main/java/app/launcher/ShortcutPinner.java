package app.launcher;

import android.content.pm.LauncherApps;
import android.os.UserHandle;

import java.util.ArrayList;

public final class ShortcutPinner {
    public static void pinShortcuts(LauncherApps launcherApps, String packageName, ArrayList<String> shortcutIds, UserHandle userHandle) {
        launcherApps.pinShortcuts(packageName, shortcutIds, userHandle);
    }
}
