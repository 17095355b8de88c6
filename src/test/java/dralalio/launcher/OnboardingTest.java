package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An onboarding prompt whose bit is clear is offered on the home screen; finishing it stores the bit; it is not offered again. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Test
    public void openPromptIsOfferedOnceAndItsBitStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
        // All start-up prompts done but "familiarize" (256).
        long flags = 61433L & ~256L;
        prefs.edit().putLong("dralalio.launcher.key.ONBOARDING_FLAGS", flags).commit();

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        assertEquals(app.getText(R.string.familiarize_onboarding_message).toString(),
                DialogSheetTest.text(DialogSheetTest.shown(home), R.id.header_text_view));
        assertEquals(app.getText(R.string.button_alright).toString(),
                DialogSheetTest.text(DialogSheetTest.shown(home), R.id.button_positive));

        assertTrue(DialogSheetTest.shown(home).getRootView().findViewById(R.id.button_positive).performClick());
        TestApps.await(() -> home.getCurrentCallbacks() == null);
        assertEquals(flags | 256L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));

        controller.pause().resume();
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        assertNull(home.getCurrentCallbacks());
    }
}
