/*
 * Drives a pinned-shortcut request end to end: a stub IPinItemRequest hands out a ShortcutInfo,
 * AddItemActivity must accept it and finish, and a listener on ProfileManager collects added
 * items. assertStored checks that ProfileManager holds exactly that shortcut, once after the pin
 * and again after the application and Koin are restarted. The row for the shortcut on the home
 * list is then clicked and the StartingLauncherApps shadow must record the start; a search by the
 * shortcut tag must list it first.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.os.Looper;

import app.launcher.CachedAppInfo;
import app.launcher.ItemCache;
import app.launcher.ItemListener;
import app.launcher.LauncherItem;
import app.launcher.ProfileManager;
import app.launcher.ShortcutItem;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.core.startup.KoinInitializer;
import dralalio.launcher.shortcut.AddItemActivity;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Another app pins a shortcut: AddItemActivity accepts and stores it through the ShortcutRepository; after a restart
 * it is still listed, and its home list row starts it through LauncherApps as an AppShortcutItem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShortcutsTest.StartingLauncherApps.class)
public class PinnedShortcutTest {
    /**
     * Set by the stub's accept, so the test can tell that AddItemActivity confirmed the pin.
     */
    private boolean accepted;

    @Test
    public void pinnedShortcutIsStoredAndListedAfterRestart() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        List<LauncherItem> added = new ArrayList<>();
        // Every item the tracker reports as to add is collected across all changes, so the later
        // check only needs any ShortcutItem among them.
        KoinJavaComponent.<ProfileManager>get(ProfileManager.class).addListener(new ItemListener() {
            @Override public void onItemsChanged(ItemCache.ItemChangeTracker.Result result, int reason) { added.addAll(result.getToAdd()); }
            @Override public void onAppsChanged(Set<? extends CachedAppInfo> a, Set<? extends CachedAppInfo> c, Set<? extends CachedAppInfo> r) {}
        });
        // The builder takes the application's package, which assertStored expects as packageName;
        // the id call-ann is also what the started-list entry expects.
        ShortcutInfo info = new ShortcutInfo.Builder(app, "call-ann").setShortLabel("Call Ann").setRank(2).build();

        Intent pin = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                        new LauncherApps.PinItemRequest(pinRequest(info), LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT));
        ActivityController<AddItemActivity> add = Robolectric.buildActivity(AddItemActivity.class, pin).setup();
        // The activity finishes itself once it has handled the request; waiting on isFinishing
        // keeps the checks after that work.
        TestApps.await(() -> add.get().isFinishing());
        assertTrue(add.get().isFinishing());
        assertTrue(accepted);
        assertStored();
        // The new shortcut is reported as added, not as an update of the row just written.
        assertTrue(added.stream().anyMatch(item -> item instanceof ShortcutItem));

        // A restart of the program over the same database file: a new process starts the application and Koin again.
        app.onTerminate();
        // Cleared before onCreate so the second start of the application does not find the value
        // left by the first run.
        LauncherApplication.pendingComponent = null;
        app.onCreate();
        // The Koin initializer is run by hand, as at process start, so the components read the
        // same database anew.
        new KoinInitializer().create(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper lets work posted by the new home screen run before the store is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertStored();

        // Clearing the recorded starts leaves only the row click's start in the list.
        ShortcutsTest.StartingLauncherApps.started.clear();
        TestApps.await(() -> HomeScreenTest.labels(home).contains("Call Ann"));
        // A layout pass gives the RecyclerView its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        HomeScreenTest.layout(home.getWindow().getDecorView());
        RecyclerView list = home.findViewById(R.id.home_list);
        int row = HomeScreenTest.labels(home).indexOf("Call Ann");
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.performClick());
        // The shadow records each start as package and shortcut id joined by a slash.
        assertEquals(java.util.Collections.singletonList("dralalio.launcher/call-ann"), ShortcutsTest.StartingLauncherApps.started);

        // Search (ShortcutSetupCoroutine's terms): a shortcut pinned through LauncherApps is found by its ":SHORTCUT" tag.
        ((android.widget.EditText) home.findViewById(R.id.toolbar_text)).setText(":shortcut");
        TestApps.await(() -> HomeScreenTest.labels(home).contains("Call Ann"));
        // The tag search must put the shortcut at the head of the list.
        assertEquals("Call Ann", HomeScreenTest.labels(home).get(0));
    }

    /**
     * Exactly one shortcut is expected, so storing the same pin twice would fail here, before and
     * after the restart.
     */
    private static void assertStored() {
        List<ShortcutItem> shortcuts = KoinJavaComponent.<ProfileManager>get(ProfileManager.class).getShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("call-ann", shortcuts.get(0).getEntity().shortcutId);
        assertEquals("Call Ann", shortcuts.get(0).getLabel());
        assertEquals("dralalio.launcher", shortcuts.get(0).getEntity().packageName);
    }

    /** The system's side of the pin request: it hands out the shortcut and records the accept. */
    private IPinItemRequest pinRequest(ShortcutInfo info) {
        // isValid and accept return true so the request can be confirmed; widget info and extras
        // are null since this is a shortcut request.
        return new IPinItemRequest.Stub() {
            @Override public boolean isValid() { return true; }
            @Override public boolean accept(Bundle options) { accepted = true; return true; }
            @Override public ShortcutInfo getShortcutInfo() { return info; }
            @Override public AppWidgetProviderInfo getAppWidgetProviderInfo() { return null; }
            @Override public Bundle getExtras() { return null; }
        };
    }
}
