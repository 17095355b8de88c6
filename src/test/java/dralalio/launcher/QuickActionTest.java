/*
 * Drives the home activity under Robolectric to check that QuickAction objects built from numeric
 * ids start the expected activity or intent, toggle the feed, show a popup or recreate the
 * activity, and that an unknown id is rejected. The single test first walks the home screen
 * through a search, a round trip to settings and an app's long-press popup, then performs actions
 * directly, so each step runs on the state the previous one left. Launches are read in order off
 * the application's shadow queue of started activities, and the shared EntryType and
 * ScreenNavigator come from Koin's global container.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.ActionContext;
import app.launcher.QuickAction;
import app.launcher.ScreenNavigator;

import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Quick actions performed on the running home screen start what their ids name. */
@RunWith(RobolectricTestRunner.class)
public class QuickActionTest {
    /**
     * Looks up one instance by its Kotlin class in Koin's global container, with no qualifier and
     * no parameters; Java has no reified type, so the Java class is converted through Reflection
     * first.
     */
    private static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
    }

    @Test
    public void eachActionDoesWhatItsIdNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeScreenTest.installApps();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ActionContext.EntryType entryType = koin(ActionContext.EntryType.class);

        // The search field offers the actions whose title holds the query; a tap on "Settings" (21) opens the settings.
        ((EditText) home.findViewById(R.id.toolbar_text)).setText("sett");
        // Runs the main-thread work posted by the text change so the filtered list holds the
        // matching action before its labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", HomeScreenTest.labels(home).get(0));
        // Lays out the view tree so the RecyclerView has bound view holders; without layout,
        // findViewHolderForAdapterPosition returns null.
        HomeScreenTest.layout(home.getWindow().getDecorView());
        ((RecyclerView) home.findViewById(R.id.home_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes and returns the oldest recorded start, so each assertion
        // below consumes exactly one launch.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        // Back from the settings, the home screen shows its sheets again: a long press on an app opens its popup.
        controller.pause().stop();
        // Runs the settings activity through its whole lifecycle from the captured intent while
        // home is stopped, so home can then restart and resume as it would when the user comes
        // back.
        Robolectric.buildActivity(SettingsActivity.class, settings).setup().pause().stop().destroy();
        controller.restart().resume();
        ((EditText) home.findViewById(R.id.toolbar_text)).setText("");
        // The list reloads asynchronously once the query is cleared, so this polls until the app
        // rows are back.
        TestApps.await(() -> HomeScreenTest.labels(home).contains("Maps"));
        HomeScreenTest.layout(home.getWindow().getDecorView());
        ((RecyclerView) home.findViewById(R.id.home_list)).findViewHolderForAdapterPosition(
                HomeScreenTest.labels(home).indexOf("Maps")).itemView.performLongClick();
        TestApps.await(() -> home.findViewById(R.id.popup_items) != null);
        assertNotNull(home.findViewById(R.id.popup_items));

        // Nulls stand for the view and other arguments these actions do not need here; action 24
        // below gets the decor view because it shows a popup.
        new QuickAction(20, entryType).performAction(home, null, null, null);
        assertEquals(PurchaseProActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        new QuickAction(3, entryType).performAction(home, null, null, null);
        assertEquals("android.intent.action.VOICE_COMMAND", shadowOf(app).getNextStartedActivity().getAction());

        // Action 18 toggles the feed instead of throwing.
        new QuickAction(18, entryType).performAction(home, null, null, null);
        // The toggle is checked on the shared navigator from Koin, where the feed state lives,
        // rather than on the activity's views.
        assertTrue(koin(ScreenNavigator.class).feedShown.getValue());

        // Action 24 reads the feed on the IO dispatcher (FeedRepository.load, ResumeContinuation its frame) and then
        // shows the popup of recently installed apps.
        new QuickAction(24, entryType).performAction(home, home.getWindow().getDecorView(), null, null);
        // The feed is read off the main thread, so the loop sleeps 10 ms and drains the main
        // looper up to 500 times, about 5 seconds, until a popup menu has been recorded.
        for (int i = 0; i < 500 && org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu() != null);

        // Action 100 recreates the current activity.
        new QuickAction(100, entryType).performAction(home, null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The restart is started from the activity itself, so it is read from the activity's
        // shadow rather than the application's.
        Intent restarted = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restarted.getComponent().getClassName());
        // Together with the new start of HomeActivity, finishing shows the old instance is
        // replaced rather than kept.
        assertTrue(home.isFinishing());
    }

    @Test(expected = dralalio.launcher.util.SwitchCaseException.class)
    public void anUnknownIdFailsAtConstruction() {
        // The constructor throws before anything is performed, so no activity is needed; the
        // EntryType is built from the application alone.
        new QuickAction(5, new ActionContext.EntryType(RuntimeEnvironment.getApplication(), null));
    }
}
