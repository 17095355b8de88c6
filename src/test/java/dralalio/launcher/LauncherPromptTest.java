/*
 * Drives the home screen through its default-home prompts while the test switches which home
 * activity the package manager resolves. Setup installs a rival home app with a higher-priority
 * HOME filter, disables this app's home activity and marks onboarding done. The single test checks
 * the first prompt and that its button opens the home settings. It then makes this app the default
 * and resumes, expecting no prompt and a stored date. Finally it hands the default back and
 * follows the second prompt to the troubleshooting sheet and its switch row.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.launcher.BottomSheetDialog;
import dralalio.launcher.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** Home resume: while another app is the default home, the home screen asks to be set as default. */
@RunWith(RobolectricTestRunner.class)
public class LauncherPromptTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void anotherHomeAppAndAFreshVersion() {
        // Runs before the activity is built, so the very first resume already sees the rival as
        // default.
        otherHomeApp(app);
        // Every onboarding prompt done.
        app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE).edit()
                .putLong("dralalio.launcher.key.ONBOARDING_FLAGS", 61433L).commit();
    }

    /**
     * Another home app is installed and answers the HOME intent; this app's home activity is taken
     * out of that answer (Robolectric's resolver shows no chooser), so the other one is the default.
     */
    static void otherHomeApp(Application app) {
        ComponentName other = new ComponentName("org.example.otherhome", "org.example.otherhome.Home");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Registers the rival activity so that the HOME filter below can be attached to it.
        pm.addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Ranked above this app's own HOME filter, so it stays the answer once the home screen is started.
        filter.setPriority(1);
        pm.addIntentFilterForActivity(other, filter);
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, HomeActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /** One test method: the program starts once a JVM. */
    @Test
    public void homeResumeAsksToBeDefaultThenOffersTroubleshooting() throws InterruptedException {
        // Confirms the setup: with MATCH_DEFAULT_ONLY, the HOME intent resolves to the rival
        // package before any activity exists.
        assertEquals("org.example.otherhome", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .resolveActivityInfo(app.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY).packageName);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The prompt appears after setup returns, so this waits until the home screen reports a
        // current sheet before reading it.
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        assertEquals("Set as default home app", DialogSheetTest.text(DialogSheetTest.shown(home), R.id.header_text_view));
        assertEquals("Sure", DialogSheetTest.text(DialogSheetTest.shown(home), R.id.button_positive));

        // Clears earlier started intents, so the next one peeked is the one this button starts.
        shadowOf(app).clearNextStartedActivities();
        DialogSheetTest.shown(home).getRootView().findViewById(R.id.button_positive).performClick();
        TestApps.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("android.settings.HOME_SETTINGS", started.getAction());

        // There this app is made the default home: the home screen, resumed, asks nothing and keeps the date.
        TestApps.await(() -> home.getCurrentCallbacks() == null);
        ComponentName other = new ComponentName("org.example.otherhome", "org.example.otherhome.Home");
        ComponentName self = new ComponentName(app, HomeActivity.class);
        PackageManager pm = app.getPackageManager();
        // Flips resolution: with the rival disabled and this app's home activity enabled, HOME now
        // resolves here.
        pm.setComponentEnabledSetting(other, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(self, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // Pause then resume reruns the resume-time check against the new default.
        controller.pause().resume();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // The date key reads 0 while absent, so a non-zero value shows the resume has recorded
        // this app as default.
        TestApps.await(() -> prefs.getLong("dralalio.launcher.key.LAST_SET_AS_DEFAULT_DATE", 0L) != 0L);
        assertNull(home.getCurrentCallbacks());

        // The other home app takes it back: the prompt now leads to the troubleshooting sheet.
        pm.setComponentEnabledSetting(other, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(self, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // A default date is now stored, and this resume brings the prompt back with the "again"
        // header.
        controller.pause().resume();
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        assertEquals("Set as default home app again", DialogSheetTest.text(DialogSheetTest.shown(home), R.id.header_text_view));

        DialogSheetTest.shown(home).getRootView().findViewById(R.id.button_positive).performClick();
        // Waiting on the header text as well as the type keeps the wait from ending on any sheet
        // other than the troubleshooting one.
        TestApps.await(() -> home.getCurrentCallbacks() instanceof BottomSheetDialog
                && "Launcher does not stay as default".equals(((TextView) ((BottomSheetDialog<?>) home.getCurrentCallbacks())
                        .getRootView().findViewById(R.id.header_text_view)).getText().toString()));
        View sheet = ((BottomSheetDialog<?>) home.getCurrentCallbacks()).getRootView();
        assertEquals("Launcher does not stay as default", ((TextView) sheet.findViewById(R.id.header_text_view)).getText().toString());
        // The rows sit in the first child of the content container; the switch action is the third
        // row, index 2.
        ViewGroup rows = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.content_view_container)).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        TextView switchRow = (TextView) rows.getChildAt(2);
        assertEquals("Switch launcher", switchRow.getText().toString());

        // Clears again, so the intent checked below comes from the switch row alone.
        shadowOf(app).clearNextStartedActivities();
        switchRow.performClick();
        TestApps.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("android.settings.HOME_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }
}
