/*
 * Groups the nine services that a screen transition takes into one immutable holder. Each field is
 * final and is set once from the matching argument, with no null checks. TransitionState holds all
 * nine under the same names and types, together with five more.
 */
package app.launcher;

import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.os.UserManager;

import kotlinx.coroutines.CoroutineScope;

/** What a screen transition takes (see AppListController.pushTransition). */
public final class ThemeHost {
    public final FeedRepository appRepository;
    /**
     * Holds the platform PackageManager.
     */
    public final android.content.pm.PackageManager iconLoader;
    public final ShortcutDao shortcutRepository;
    public final LauncherApps launcherApps;
    public final UserManager userManager;
    public final SharedPreferences preferencesStore;
    public final HapticFeedbackController haptics;
    public final PreferenceHost analytics;
    /**
     * The coroutine scope given by the caller; this holder does not start or cancel anything in
     * it.
     */
    public final CoroutineScope scope;

    public ThemeHost(FeedRepository appRepository, android.content.pm.PackageManager iconLoader, ShortcutDao shortcutRepository, LauncherApps launcherApps, UserManager userManager, SharedPreferences preferencesStore, HapticFeedbackController haptics, PreferenceHost analytics, CoroutineScope scope) {
        this.appRepository = appRepository;
        this.iconLoader = iconLoader;
        this.shortcutRepository = shortcutRepository;
        this.launcherApps = launcherApps;
        this.userManager = userManager;
        this.preferencesStore = preferencesStore;
        this.haptics = haptics;
        this.analytics = analytics;
        this.scope = scope;
    }
}
