/*
 * Passes a package name, shortcut ids and user straight through to LauncherApps.pinShortcuts,
 * adding no logic of its own.
 */
package app.launcher;

import android.content.pm.LauncherApps;
import android.os.UserHandle;

import java.util.List;

public final class ShortcutPinner {
    public static void pinShortcuts(LauncherApps launcherApps, String packageName, List<String> shortcutIds, UserHandle userHandle) {
        launcherApps.pinShortcuts(packageName, shortcutIds, userHandle);
    }
}
