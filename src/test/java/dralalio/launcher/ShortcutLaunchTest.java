package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import app.launcher.ActionContext;
import app.launcher.ActionState;
import app.launcher.AppShortcutItem;
import app.launcher.LauncherComponent;
import app.launcher.PrefetchScope;
import app.launcher.ShortcutHomeRow;
import app.launcher.ShortcutInfoRecord;
import app.launcher.ShortcutItem;
import app.launcher.ShortcutRow;
import app.launcher.ShortcutInfoHolder;
import app.launcher.SimpleSheetDialog;
import app.launcher.UsageRepository;
import dralalio.launcher.ui.HomeActivity;

/**
 * A shortcut tapped in an app's long-press popup starts as an AppShortcutItem: LauncherApps starts it and the launch
 * is counted; a shortcut flagged disabled (bit 8) starts nothing and says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShortcutsTest.StartingLauncherApps.class)
public class ShortcutLaunchTest {
    @Test
    public void popupShortcutStartsThroughAppShortcutItem() throws Exception {
        // started is static and shared with the other shortcut tests, so it is emptied before
        // counting.
        ShortcutsTest.StartingLauncherApps.started.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The wrapper's package name makes the shortcut built below belong to "org.example.maps".
        Context maps = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "org.example.maps";
            }
        };
        TestApps.launcherApps().addDynamicShortcut(new ShortcutInfo.Builder(maps, "work").setShortLabel("Directions to work")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build());
        HomeActivity home = HomeScreenTest.startHome();
        // The home list's first page of apps had its shortcuts read ahead when it was shown (PrefetchJob).
        PrefetchScope prefetch = KoinJavaComponent.get(PrefetchScope.class);
        // A one-element array lets the lambdas below store the result, since a lambda cannot
        // assign a local variable.
        List<?>[] ahead = new List<?>[1];
        // takeReadAhead gives null until shortcuts have been read ahead; the wait repeats the call
        // until one arrives.
        TestApps.await(() -> (ahead[0] = prefetch.takeReadAhead("org.example.maps", Process.myUserHandle())) != null);
        assertEquals(1, ahead[0].size());

        RecyclerView list = home.findViewById(R.id.home_list);
        HomeScreenTest.layout(home.getWindow().getDecorView());
        // The row is found by its label, so the test does not depend on the list order.
        int row = HomeScreenTest.labels(home).indexOf("Maps");
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.performLongClick());
        // The popup is shown asynchronously after the long press.
        TestApps.await(() -> home.getCurrentCallbacks() != null);
        Object popup = home.getCurrentCallbacks();
        ViewGroup items = ((SimpleSheetDialog) popup).getCustomContentView().findViewById(R.id.popup_items);
        assertEquals("Directions to work", ((TextView) items.getChildAt(0)).getText().toString());
        assertTrue(items.getChildAt(0).performClick());
        // The shadow records a start as "package/shortcut id" and launches nothing.
        assertEquals(Collections.singletonList("org.example.maps/work"), ShortcutsTest.StartingLauncherApps.started);
        assertEquals(1, KoinJavaComponent.<UsageRepository>get(UsageRepository.class).getLaunchCount("org.example.maps"));
        // The tap ran through eventHandlingCoroutine: the popup is still open after the start and closes after its
        // half-second pause (the sheet it covered, the onboarding prompt shown on resume, comes back from the dialog
        // stack). Running animations move Robolectric's clock a frame at a time, so no exact millisecond is checked.
        assertTrue(home.getCurrentCallbacks() == popup);
        // One second is past the popup's half-second pause.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(home.getCurrentCallbacks() != popup);
        // The tap also read the app's shortcuts again ahead of its next popup (ActionLauncher: PrefetchScope.prefetch
        // continued by ContinuationWrapper); a finger on the row reads them ahead as well (PrefetchAction).
        ahead[0] = null;
        TestApps.await(() -> (ahead[0] = prefetch.takeReadAhead("org.example.maps", Process.myUserHandle())) != null);
        assertEquals(1, ahead[0].size());
        View rowView = list.findViewHolderForAdapterPosition(row).itemView;
        // DOWN followed by CANCEL is a touch that ends without a click or long press.
        rowView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        rowView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        ahead[0] = null;
        TestApps.await(() -> (ahead[0] = prefetch.takeReadAhead("org.example.maps", Process.myUserHandle())) != null);
        assertEquals("work", ((ShortcutInfoRecord) ahead[0].get(0)).getId());

        // Bit 8 of the flags: reported disabled, nothing started, no launch counted.
        AppShortcutItem disabled = new AppShortcutItem(new Holder(8),
                KoinJavaComponent.<ActionContext.EntryType>get(ActionContext.EntryType.class));
        disabled.invoke(new LauncherComponent(), null, new ActionState(), null);
        TestApps.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This shortcut is disabled", ShadowToast.getTextOfLatestToast());
        // Still the single start from the popup tap; the disabled shortcut added none.
        assertEquals(1, ShortcutsTest.StartingLauncherApps.started.size());
        assertEquals(1, KoinJavaComponent.<UsageRepository>get(UsageRepository.class).getLaunchCount("org.example.maps"));

        // A pinned home row of an app removed since resolves to nothing (resolveAppShortcut): nothing starts.
        ShortcutRow gone = new ShortcutRow();
        // This package was never installed, so the pinned row has nothing to resolve to.
        gone.packageName = "org.example.gone";
        gone.shortcutId = "old";
        new ShortcutHomeRow(new ShortcutItem(gone, null, null)).open(home);
        assertEquals(1, ShortcutsTest.StartingLauncherApps.started.size());
    }

    /** A stored LauncherApps shortcut (kind 0) of the maps app with the given flags. */
    private static final class Holder implements ShortcutInfoHolder {
        private final int flags;

        Holder(int flags) {
            this.flags = flags;
        }

        @Override public int getId() { return 7; }
        @Override public String getOptions() { return "org.example.maps"; }
        @Override public long getOptions2() { return 0; }
        @Override public String isAvailable() { return "Directions home"; }
        @Override public String refreshWithOptions() { return "D"; }
        @Override public int getState() { return 0; }
        @Override public boolean isLaunchable() { return true; }
        @Override public String getContainer() { return "org.example.maps.Main"; }
        /**
         * The flags passed to the constructor come back here; every other value is fixed.
         */
        @Override public int isPinnable() { return flags; }
        @Override public String getActionType() { return ""; }
        @Override public Long getRowId() { return null; }
        @Override public String getShortcutId() { return "home"; }
    }
}
