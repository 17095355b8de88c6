package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import app.OnboardingManager;
import app.launcher.ClockFormatter;

import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.koin.core.context.GlobalContext;

import java.time.Duration;
import org.robolectric.android.controller.ActivityController;

/**
 * Open onboarding prompts are offered in turn on the home screen; each prompt's own handler finishes it
 * (the calendar sheet's toggle, hide apps, the left-alphabet sheet, the weather switch, the analytics opt-in
 * dismiss, media, the icon assistant, the notification preview's Enable) and stores its bit; a prompt done is
 * not offered again.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Kept in a field so offered() and click() act on the activity under test.
     */
    private HomeActivity home;

    @Test
    public void openPromptsAreOfferedInTurnAndTheirBitsStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
        // All start-up prompts done but calendar (1), hide apps (8), left alphabet (32), familiarize (256), weather (1024),
        // the analytics opt-in (2048), which the remote setting allows, media (8192) and the icon assistant (32768);
        // analytics is on.
        long flags = 61433L & ~(1L | 8L | 32L | 256L | 1024L | 2048L | 8192L | 32768L);
        // With these bits cleared, exactly these prompts are open. Analytics starts on, so the
        // opt-in's dismiss has something to turn off.
        prefs.edit().putLong("dralalio.launcher.key.ONBOARDING_FLAGS", flags)
                .putBoolean("dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED", true).commit();
        // The remote config is stored as strings, so "true" is a string here.
        app.getSharedPreferences("remote_config_active", Context.MODE_PRIVATE).edit()
                .putString("allow_wellbeing_opt_in_prompt", "true").commit();
        // The calendar permission is granted up front, so Enable on the calendar sheet can turn
        // the events on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();

        // Calendar: the prompt's "More" opens the calendar sheet; its Enable turns the events on and stores bit 1.
        offered(R.string.pref_calendar_home_events_explanation, R.string.button_more);
        click(R.id.button_positive);
        offered(R.string.calendar_dialog_title, R.string.button_enable);
        // The sheet previews the clock: today's date and a sample event.
        assertEquals(new ClockFormatter(home).formatDate().toString(), DialogSheetTest.text(DialogSheetTest.shown(home), R.id.date));
        assertEquals(home.getString(R.string.calendar_preview_event_birthday), DialogSheetTest.text(DialogSheetTest.shown(home), R.id.event_text_primary));
        click(R.id.button_positive);
        TestApps.await(() -> prefs.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", false));
        // flags |= 1L updates the running flags and gives the expected value in one step. Each
        // prompt below adds its bit to those before it.
        assertEquals(flags |= 1L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));

        // Hide apps: "Sure" opens the app's preferences (no app is hidden yet) and stores bit 8.
        controller.pause().resume();
        offered(R.string.hide_apps_optimize_app_list, R.string.button_sure);
        shadowOf(app).clearNextStartedActivities();
        click(R.id.button_positive);
        // Waits both for the sheet to close and for the launch, since either may happen first.
        TestApps.await(() -> home.getCurrentCallbacks() == null && shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_APPLICATION_PREFERENCES, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(flags |= 8L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));

        // Left alphabet: "Okay" opens its sheet; once that one is closed, the next prompt comes.
        controller.pause().resume();
        offered(R.string.left_alphabet_onboarding_message, R.string.button_okay);
        click(R.id.button_positive);
        // The left-alphabet sheet is told apart from the prompt by having no negative button.
        TestApps.await(() -> home.getCurrentCallbacks() != null && DialogSheetTest.text(DialogSheetTest.shown(home),
                R.id.button_negative) == null);
        click(R.id.button_positive);
        TestApps.await(() -> home.getCurrentCallbacks() == null);
        assertEquals(flags |= 32L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));

        controller.pause().resume();
        // Familiarize: "Alright" only closes the prompt and stores bit 256.
        offered(R.string.familiarize_onboarding_message, R.string.button_alright);
        click(R.id.button_positive);
        TestApps.await(() -> home.getCurrentCallbacks() == null);
        assertEquals(flags |= 256L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));

        // Weather: "Show me how" turns the weather on; the prompt's bit 1024 is stored while pro is locked.
        controller.pause().resume();
        offered(R.string.weather_enable_prompt, R.string.button_show_me_how);
        click(R.id.button_positive);
        // Held in a separate local, since the lambda cannot read flags while it keeps changing.
        long weatherDone = flags | 1024L;
        TestApps.await(() -> prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0) == weatherDone);
        assertTrue(prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false));
        assertEquals(flags |= 1024L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));

        // Analytics opt-in: "More" opens the opt-in sheet; dismissing it turns analytics off and stores bit 2048.
        controller.pause().resume();
        offered(R.string.wellbeing_research_opt_in, R.string.button_more);
        click(R.id.button_positive);
        // The prompt and the opt-in sheet share a title; the positive button tells them apart.
        offered(R.string.wellbeing_research_opt_in, R.string.button_enable);
        // The negative button is the dismiss.
        click(R.id.button_negative);
        TestApps.await(() -> home.getCurrentCallbacks() == null);
        assertFalse(prefs.getBoolean("dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED", true));
        assertEquals(flags |= 2048L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));
        // The dismiss tap is counted once as an analytics event (ViewVisibilityAction).
        assertEquals(1, GlobalContext.INSTANCE.get().<app.launcher.AnalyticsLog>get(kotlin.jvm.internal.Reflection
                .getOrCreateKotlinClass(app.launcher.PreferenceHost.class), null, null).count("wellbeing_analytics_click"));

        // Media: "More" shows the media section and stores bit 8192.
        controller.pause().resume();
        offered(R.string.music_apps_introduction, R.string.button_more);
        click(R.id.button_positive);
        TestApps.await(() -> home.getCurrentCallbacks() == null);
        assertEquals(flags |= 8192L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));

        // Icon assistant: "Okay" opens its sheet with the apps' icons and pro's plans, and stores bit 32768.
        controller.pause().resume();
        offered(R.string.icon_assistant_benefit, R.string.button_okay);
        click(R.id.button_positive);
        TestApps.await(() -> home.getCurrentCallbacks() != null && DialogSheetTest.text(DialogSheetTest.shown(home),
                R.id.header_text_view).endsWith(home.getString(R.string.icon_assistant)));
        assertTrue(DialogSheetTest.text(DialogSheetTest.shown(home), R.id.button_positive).startsWith(home.getString(R.string.niagara_pro)));
        // The sheet holds the same showcase view that IconShowcaseTest checks.
        assertNotNull(DialogSheetTest.shown(home).getRootView().findViewById(R.id.showcase_label));
        click(R.id.button_negative);
        TestApps.await(() -> home.getCurrentCallbacks() == null);
        assertEquals(flags |= 32768L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));

        // Every prompt done: none comes on the next resume.
        controller.pause().resume();
        // Waits out the whole await window for a prompt that must not come, then checks that none
        // did.
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        assertNull(home.getCurrentCallbacks());

        // Notification prompt (bit 16 reopened): its button opens the preview sheet, which shows the messaging app, then
        // the app with the time and an example message; the sheet's Enable turns the dots on.
        ComponentName texts = new ComponentName("com.example.texts", "com.example.texts.Compose");
        // A messaging app that answers SENDTO for smsto, so the preview has an app to show.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(texts);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("smsto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(texts, filter);
        // Clearing bit 16 reopens the notification prompt.
        GlobalContext.INSTANCE.get().<OnboardingManager>get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null)
                .setFlag(false, 16L);
        controller.pause().resume();
        offered(R.string.notification_onboarding_title, R.string.button_enable);
        click(R.id.button_positive);
        // Steps the main clock up to 100 × 100 ms. The sheet, its preview view and the preview
        // text each arrive separately, so all three are checked.
        for (int i = 0; i < 100 && (home.getCurrentCallbacks() == null
                || DialogSheetTest.shown(home).getRootView().findViewById(R.id.preview_message) == null
                || DialogSheetTest.text(DialogSheetTest.shown(home), R.id.preview_message) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("Alex · See you soon!", DialogSheetTest.text(DialogSheetTest.shown(home), R.id.preview_message));
        // The title has the form "x · y": the app with the time.
        assertTrue(DialogSheetTest.text(DialogSheetTest.shown(home), R.id.preview_title).matches(".+ · .+"));
        assertEquals(View.VISIBLE, DialogSheetTest.shown(home).getRootView().findViewById(R.id.preview_divider).getVisibility());
        click(R.id.button_positive);
        TestApps.await(() -> prefs.getBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", false));
        assertTrue(prefs.getBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", false));
        // The Enable also stores the prompt's bit 16.
        assertEquals(flags | 16L, prefs.getLong("dralalio.launcher.key.ONBOARDING_FLAGS", 0));
    }

    /**
     * Waits until the sheet up shows both this title and this button, then asserts both, so a
     * timeout fails with the texts shown.
     */
    private void offered(int title, int button) throws Exception {
        String titleText = home.getText(title).toString(), buttonText = home.getText(button).toString();
        TestApps.await(() -> home.getCurrentCallbacks() != null
                && titleText.equals(DialogSheetTest.text(DialogSheetTest.shown(home), R.id.header_text_view))
                && buttonText.equals(DialogSheetTest.text(DialogSheetTest.shown(home), R.id.button_positive)));
        assertEquals(titleText, DialogSheetTest.text(DialogSheetTest.shown(home), R.id.header_text_view));
        assertEquals(buttonText, DialogSheetTest.text(DialogSheetTest.shown(home), R.id.button_positive));
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(DialogSheetTest.shown(home).getRootView().findViewById(id).performClick());
    }
}
