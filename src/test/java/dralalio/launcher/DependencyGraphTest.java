package dralalio.launcher;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.OnboardingManager;

import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update's migration asks Koin for onboarding, whose device features come from the first-commit ContextHolderFactory. */
@RunWith(RobolectricTestRunner.class)
public class DependencyGraphTest {
    @Test
    public void lowRamDeviceNeverOffersTheNotificationPrompt() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
        prefs.edit().putInt("dralalio.launcher.key.VERSION_NAME", 440)
                .putLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0L).commit();

        Robolectric.buildActivity(HomeActivity.class).setup();

        OnboardingManager onboarding = (OnboardingManager) GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null);
        assertFalse(onboarding.featureFlags.enabled);
        // Not yet done (flags were 0), yet the notification prompt (16) is held back on this device.
        assertFalse((onboarding.onboardingFlags & 16L) == 16L);
        assertFalse(onboarding.canShowFlag(OnboardingManager.ONBOARDING_FEATURE_FLAGGED));
    }
}
