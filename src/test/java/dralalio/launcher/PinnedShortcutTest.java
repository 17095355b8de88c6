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

import app.launcher.ProfileManager;
import app.launcher.ShortcutItem;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.core.startup.KoinInitializer;
import dralalio.launcher.shortcut.AddItemActivity;
import dralalio.launcher.ui.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Another app pins a shortcut: AddItemActivity accepts and stores it; after a restart it is still listed. */
@RunWith(RobolectricTestRunner.class)
public class PinnedShortcutTest {
    private boolean accepted;

    @Test
    public void pinnedShortcutIsStoredAndListedAfterRestart() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ShortcutInfo info = new ShortcutInfo.Builder(app, "call-ann").setShortLabel("Call Ann").setRank(2).build();

        Intent pin = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                        new LauncherApps.PinItemRequest(pinRequest(info), LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT));
        ActivityController<AddItemActivity> add = Robolectric.buildActivity(AddItemActivity.class, pin).setup();
        for (int i = 0; i < 100 && !add.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(add.get().isFinishing());
        assertTrue(accepted);
        assertStored();

        // A restart of the program over the same database file: a new process starts the application and Koin again.
        app.onTerminate();
        LauncherApplication.pendingComponent = null;
        app.onCreate();
        new KoinInitializer().create(app);
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertStored();
    }

    private static void assertStored() {
        List<ShortcutItem> shortcuts = KoinJavaComponent.<ProfileManager>get(ProfileManager.class).getShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("call-ann", shortcuts.get(0).getEntity().shortcutId);
        assertEquals("Call Ann", shortcuts.get(0).getLabel());
        assertEquals("dralalio.launcher", shortcuts.get(0).getEntity().packageName);
    }

    /** The system's side of the pin request: it hands out the shortcut and records the accept. */
    private IPinItemRequest pinRequest(ShortcutInfo info) {
        return new IPinItemRequest.Stub() {
            @Override public boolean isValid() { return true; }
            @Override public boolean accept(Bundle options) { accepted = true; return true; }
            @Override public ShortcutInfo getShortcutInfo() { return info; }
            @Override public AppWidgetProviderInfo getAppWidgetProviderInfo() { return null; }
            @Override public Bundle getExtras() { return null; }
        };
    }
}
