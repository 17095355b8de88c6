/*
 * Bundles the thirteen collaborators the search transition needs into one holder that is passed as
 * a single argument. It has no behaviour: the constructor stores each argument in the field of the
 * same name, and callers read the public final fields directly.
 */
package app.launcher;

import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.os.UserManager;

import kotlinx.coroutines.CoroutineScope;

/** What the search transition takes (see AppListController.startTransition). */
public final class ConfigHost {
    public final FeedRepository appRepository;
    public final android.content.pm.PackageManager iconLoader;
    public final SearchCallback searchRepository;
    public final android.content.ContentResolver contactsRepository;
    public final ShortcutDao shortcutRepository;
    public final LauncherApps launcherApps;
    public final UserManager userManager;
    public final SharedPreferences preferencesStore;
    public final HapticFeedbackController haptics;
    public final PreferenceHost analytics;
    public final Inspector keyboard;
    public final PermissionChecker2 permissions;
    public final CoroutineScope scope;

    /**
     * Arguments are stored as given, with no null checks or copies. Parameter order matches field
     * order, so a caller passes the package manager second and the content resolver fourth;
     * swapping same-looking positions is caught only by their differing types.
     */
    public ConfigHost(FeedRepository appRepository, android.content.pm.PackageManager iconLoader, SearchCallback searchRepository, android.content.ContentResolver contactsRepository, ShortcutDao shortcutRepository, LauncherApps launcherApps, UserManager userManager, SharedPreferences preferencesStore, HapticFeedbackController haptics, PreferenceHost analytics, Inspector keyboard, PermissionChecker2 permissions, CoroutineScope scope) {
        this.appRepository = appRepository;
        this.iconLoader = iconLoader;
        this.searchRepository = searchRepository;
        this.contactsRepository = contactsRepository;
        this.shortcutRepository = shortcutRepository;
        this.launcherApps = launcherApps;
        this.userManager = userManager;
        this.preferencesStore = preferencesStore;
        this.haptics = haptics;
        this.analytics = analytics;
        this.keyboard = keyboard;
        this.permissions = permissions;
        this.scope = scope;
    }
}
