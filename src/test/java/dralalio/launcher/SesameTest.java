package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.widget.EditText;

import app.launcher.ActivityRow;
import app.launcher.CachedShortcut;
import app.launcher.ProfileStore;
import app.launcher.CallShortcutAction;
import app.launcher.ScreenKey;
import app.launcher.SesameIntegration;
import com.android.vending.billing.StoreBilling;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With pro, the Sesame app installed and its permission seen, typing in the search field lists Sesame's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class SesameTest {
    @After
    public void clearPurchase() {
        StoreBilling.INSTANCE.setPurchased(null);
        SesameFrontend.disconnect(RuntimeEnvironment.getApplication());
    }

    /** The Sesame app installed and kept in the App table, its shortcuts indexed, the permission seen; then home. */
    private static HomeActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // The component is named after the Sesame package, so the launcher can find the Sesame app
        // by package name.
        ComponentName sesame = new ComponentName(SesameFrontend.SESAME_PACKAGE, SesameFrontend.SESAME_PACKAGE + ".Main");
        // Registering the activity with a MAIN and LAUNCHER filter makes it appear when the
        // package manager is asked for launchable activities.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sesame);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sesame, filter);
        ActivityRow row = new ActivityRow();
        row.packageName = sesame.getPackageName();
        row.className = sesame.getClassName();
        // The row stores the user's serial number from UserManager, not the UserHandle itself.
        row.user = app.getSystemService(UserManager.class).getSerialNumberForUser(Process.myUserHandle());
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", true).commit();
        // Two of the three labels contain "Alice"; "Call Bob" is there to show that the search
        // filters by the query.
        SesameFrontend.setShortcuts(Arrays.asList(
                new SesameShortcut("call-alice", null, "com.example.dialer", Collections.singletonList(
                        new ShortcutAction("call", "Call Alice", new Intent(Intent.ACTION_CALL, Uri.parse("tel:555"))))),
                new SesameShortcut("chat-alice", null, "com.example.chat", Collections.singletonList(
                        new ShortcutAction("open", "Alice chat", new Intent(Intent.ACTION_VIEW, Uri.parse("chat:alice"))))),
                new SesameShortcut("call-bob", null, "com.example.dialer", Collections.singletonList(
                        new ShortcutAction("call", "Call Bob", new Intent(Intent.ACTION_CALL, Uri.parse("tel:556")))))));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SesameIntegration sesameIntegration = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SesameIntegration.class), null, null);
        // The Sesame app is kept in the App table as the app sync keeps it; the integration's watcher reads it again
        // (ProfileStore.addListener, as the integration's constructor calls it) on the IO dispatcher.
        Database db = GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Database.class), null, null);
        // The row is inserted after home has started, so the integration's watcher has a change to
        // read.
        db.appDao().insert(row);
        ProfileStore store = GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null);
        // The integration's listener is registered on the store here so the inserted row is read
        // again.
        store.addListener(sesameIntegration.edgeListener);
        // Polls up to 50 times, sleeping 100 ms between main-looper drains, about 5 seconds, until
        // the integration is ready.
        for (int i = 0; i < 50 && !sesameIntegration.isSesameReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        System.out.println("sesame installed " + sesameIntegration.edgeListener.paused + ", enabled " + sesameIntegration.enabled
                + ", connected " + sesameIntegration.connected);
        return home;
    }

    private static List<ScreenKey> search(HomeActivity home, String text) {
        EditText field = home.findViewById(R.id.toolbar_text);
        field.setText(text);
        // Draining the main looper lets the text change refresh the list before the screen rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ScreenKey> rows = new ArrayList<>();
        for (ScreenKey key : home.appList.adapter.screen)
            if (key instanceof CachedShortcut) rows.add(key);
        return rows;
    }

    @Test
    public void sesameShortcutsAppearInSearch() {
        StoreBilling.INSTANCE.setPurchased("pro_lifetime");
        HomeActivity home = start();
        List<ScreenKey> rows = search(home, "alice");
        System.out.println("sesame rows: " + rows.size());
        // "alice" matches two labels, listed in the order the shortcuts were given.
        assertEquals(2, rows.size());
        CachedShortcut call = (CachedShortcut) rows.get(0);
        CachedShortcut chat = (CachedShortcut) rows.get(1);
        assertEquals("Call Alice", call.getLabel());
        // The ACTION_CALL shortcut carries a CallShortcutAction, while the plain view shortcut has
        // no action.
        assertTrue(call.action instanceof CallShortcutAction);
        assertEquals("Alice chat", chat.getLabel());
        assertNull(chat.action);

        // open starts the shortcut's own intent, so the started activity carries its chat:alice
        // data.
        chat.open(home);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Uri.parse("chat:alice"), started.getData());

        // The integration is a pro feature: once the store says unpaid, the search lists no Sesame shortcut.
        StoreBilling.INSTANCE.setPurchased(null);
        // "alic" still matches both Alice labels, so an empty result shows that the missing
        // purchase removed them, not the text.
        assertEquals(0, search(home, "alic").size());
    }
}
