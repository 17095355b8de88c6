/*
 * Checks that package-added and package-removed callbacks change the app table and the enabled
 * items cache under Robolectric. Both lists come from the Koin container that the program starts.
 * stored reads the package names of the table's rows, and enabled reads the app key names of the
 * enabled items. The tests set up the home activity, install packages and post package events
 * through TestApps, then poll with TestApps.await before asserting.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import app.launcher.ActivityRow;
import app.launcher.AppItem;
import app.launcher.ProfileManager;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Installing and removing packages updates the stored apps through the LauncherApps callback. */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {
    /**
     * Looks a type up in the running Koin container by the Kotlin class made from the Java class,
     * with no qualifier and no parameters.
     */
    static <T> T get(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /**
     * Queries the table again on each call, so await can poll it until a sync has landed.
     */
    static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (ActivityRow row : get(Database.class).appDao().getAll()) names.add(row.packageName);
        return names;
    }

    @Before
    public void startProgram() {
        TestApps.startProgram();
    }

    @Test
    public void packagesAddedAndRemovedUpdateTheStoredApps() throws Exception {
        UserHandle me = Process.myUserHandle();
        TestApps.install("com.example.mail", me);
        TestApps.install("com.example.maps", me);

        // The two packages were installed before setup, so the first sync should store both of
        // them.
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestApps.await(() -> stored().size() == 2);
        assertEquals(2, stored().size());

        TestApps.install("com.example.music", me);
        // Installing only registers the package with the shadow; the added callback is sent
        // separately to reach the launcher.
        TestApps.launcherApps().notifyPackageAdded("com.example.music");
        TestApps.await(() -> stored().contains("com.example.music"));
        assertTrue(stored().contains("com.example.music"));
        // Only the new activity gets a row (FilterItemsCoroutine leaves out those already stored).
        assertEquals(3, stored().size());

        TestApps.uninstall("com.example.mail", me);
        TestApps.launcherApps().notifyPackageRemoved("com.example.mail");
        // Removal is awaited the same way, and the row count then drops back to 2.
        TestApps.await(() -> !stored().contains("com.example.mail"));
        assertFalse(stored().contains("com.example.mail"));
        assertEquals(2, stored().size());
        // The cache the home list reads follows the table.
        List<String> enabled = new ArrayList<>();
        // Reads the enabled items cache rather than the table, by each item's app key name.
        for (AppItem item : get(ProfileManager.class).getEnabledItems()) enabled.add(item.getAppKey().getName());
        assertEquals(2, enabled.size());
        assertFalse(enabled.contains("com.example.mail"));
    }

    /** Two apps installed one right after the other: their package events' syncs run one after the other, one row each. */
    @Test
    public void appsInstalledInQuickSuccessionGetOneRowEach() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        for (String pkg : new String[] {"com.example.notes", "com.example.camera"}) {
            TestApps.install(pkg, Process.myUserHandle());
            TestApps.launcherApps().notifyPackageAdded(pkg);
        }
        TestApps.await(() -> stored().size() > 2);
        assertEquals(2, stored().size());
    }

    static List<String> enabled() {
        List<String> names = new ArrayList<>();
        for (AppItem item : get(ProfileManager.class).getEnabledItems()) names.add(item.getAppKey().getName());
        return names;
    }
}
