/*
 * Holds eight dependencies in final fields set once by the constructor, so they can be handed on
 * as one value.
 */
package app.launcher;

import android.content.Context;

import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScope;

/** What the hidden-apps menu takes (see AppListController.onDestroy). */
public final class ScreenHost {
    public final Context context;
    public final PreferenceSettings settingsStore;
    public final CoroutineScope scope;
    public final ProfileController profile;
    public final Inspector keyboard;
    /**
     * Kept as a Lazy so the app list controller is produced or looked up only when first read, not
     * when this holder is built.
     */
    public final Lazy<AppListController> controller;
    public final PreferenceHost analytics;
    public final HapticFeedbackController haptics;

    public ScreenHost(Context context, PreferenceSettings settingsStore, CoroutineScope scope, ProfileController profile, Inspector keyboard, Lazy<AppListController> controller, PreferenceHost analytics, HapticFeedbackController haptics) {
        this.context = context;
        this.settingsStore = settingsStore;
        this.scope = scope;
        this.profile = profile;
        this.keyboard = keyboard;
        this.controller = controller;
        this.analytics = analytics;
        this.haptics = haptics;
    }
}
