package app.launcher;

import android.content.SharedPreferences;

import app.OnboardingManager;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScopeKt;
import org.koin.core.context.GlobalContext;

/** Starts the weather sync: turning the weather on makes the home screen show and sync it. */
public final class SyncScheduler {
    public final SharedPreferences preferences;

    public SyncScheduler(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void refresh() {
        // The key must match the one the weather readers use; apply writes to disk in the
        // background.
        preferences.edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", true).apply();
        // The weather prompt (flag 1024) is done once the weather is on.
        OnboardingManager onboarding = GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null);
        // The onboarding update runs on the manager's dispatcher, after the preference is already
        // set in memory.
        CoroutineBuilders.launch(CoroutineScopeKt.CoroutineScope(onboarding.dispatcher), null, new StateUpdateCoroutine(onboarding, null), 3);
    }
}
