/*
 * A screen controller built for one transition. It takes the transition's target state as its own
 * state and keeps the entry, repositories and system services the screen works with. Each time the
 * screen is entered, it initializes and then reloads its items. Leaving cancels its coroutine
 * scope.
 */
package app.launcher;

import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.os.UserManager;

import kotlinx.coroutines.CoroutineScope;

/** The screen a transition opens for one entry (see AppListController.pushTransition). */
public final class ScreenTransitionState extends ScreenController {
    public final ScreenTransition transition;
    public final EntryCatalog entry;
    public final FeedRepository appRepository;
    public final android.content.pm.PackageManager iconLoader;
    public final ShortcutDao shortcutRepository;
    public final LauncherApps launcherApps;
    public final UserManager userManager;
    public final SharedPreferences preferencesStore;
    public final HapticFeedbackController haptics;
    public final PreferenceHost analytics;
    public final CoroutineScope scope;

    public ScreenTransitionState(ScreenTransition transition, EntryCatalog entry, FeedRepository appRepository, android.content.pm.PackageManager iconLoader, ShortcutDao shortcutRepository, LauncherApps launcherApps, UserManager userManager, SharedPreferences preferencesStore, HapticFeedbackController haptics, PreferenceHost analytics, CoroutineScope scope) {
        // The transition's target becomes this controller's screen state; the remaining arguments
        // go to the superclass as they stand.
        super(sharedPayload(), transition.target, null, 0x14);
        this.transition = transition;
        this.entry = entry;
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

    /**
     * Every entry runs setup first and then fills the items, so each visit starts from a freshly
     * set-up screen.
     */
    @Override
    public void onEnter() {
        initialize();
        reload();
    }

    /**
     * Leaving does no more than cancel the scope; the fields keep their values.
     */
    @Override
    public void onLeave() {
        cancelScope();
    }
}
