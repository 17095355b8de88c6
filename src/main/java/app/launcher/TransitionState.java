/*
 * The search screen's controller, which holds the home view it opens over and thirteen services.
 * Its items are the screen manager's filtered rows of the home view's app rows. Each entry runs
 * initialize and then reload. Each leave hides the keyboard and then calls cancelScope.
 */
package app.launcher;

import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.os.UserManager;

import kotlinx.coroutines.CoroutineScope;

/** The search screen, opened over the home view (see AppListController.startTransition). */
public final class TransitionState extends ScreenController {
    public final HomeView home;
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
    /**
     * This is the caller's scope, stored as given.
     */
    public final CoroutineScope scope;

    /**
     * sharedPayload() is evaluated before the super call, so Java requires it to be static; it
     * cannot read this instance's fields.
     */
    public TransitionState(HomeView home, FeedRepository appRepository, android.content.pm.PackageManager iconLoader, SearchCallback searchRepository, android.content.ContentResolver contactsRepository, ShortcutDao shortcutRepository, LauncherApps launcherApps, UserManager userManager, SharedPreferences preferencesStore, HapticFeedbackController haptics, PreferenceHost analytics, Inspector keyboard, PermissionChecker2 permissions, CoroutineScope scope) {
        // The home view is the parent, so leaving search goes back to it.
        super(sharedPayload(), ScreenState.SEARCH, new int[0], false, home);
        this.home = home;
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

    /** The home list's apps that hold the search query, then the web suggestions. */
    @Override
    public java.util.List<ScreenKey> getItems() {
        // The rows come from home.appRows(), so the result follows the home list's current rows
        // and whatever filter the screen manager's filtered object holds.
        return (java.util.List<ScreenKey>) getScreenManager().filtered.rows(home.appRows());
    }

    @Override
    public void onEnter() {
        // This runs on every entry, so reload repeats on each visit, not only the first.
        initialize();
        reload();
    }

    @Override
    public void onLeave() {
        // The keyboard is hidden before cancelScope, so it closes even if cancelling throws.
        keyboard.hide();
        cancelScope();
    }
}
