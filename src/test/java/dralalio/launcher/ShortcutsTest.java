/*
 * Checks, against Robolectric's LauncherApps, that the program's ProfileRefresher lists an app's
 * dynamic shortcut, starts it and pins it, and that the long-press popup orders shortcuts by rank.
 * The StartingLauncherApps shadow records starts in one static list and fakes the pinned-only
 * query from another, so the assertions read those lists after calling into the program.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.PackageUserHandle;
import app.launcher.ProfileRefresher;
import app.launcher.ShortcutInfoRecord;
import app.launcher.SimpleSheetDialog;

import dralalio.launcher.shortcut.NougatShortcutOpException;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;

/** An app's dynamic shortcut is listed for its long-press popup, launches through LauncherApps and is pinned. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShortcutsTest.StartingLauncherApps.class)
public class ShortcutsTest {
    /**
     * Robolectric's LauncherApps, which does not start shortcuts, recording the shortcuts started; it neither answers a
     * query for the pinned shortcuts, so that query lists the dynamic shortcuts pinned here.
     */
    @Implements(LauncherApps.class)
    public static class StartingLauncherApps extends ShadowLauncherApps {
        /**
         * Each entry is "package/shortcutId", in start order; the list is static, so
         * ShortcutLaunchTest clears it before it relies on its contents.
         */
        static final List<String> started = new ArrayList<>();
        /**
         * Holds shortcut ids only, with no package or user, so pinning one package's shortcut
         * matches an equal id in any package.
         */
        static final List<String> pinned = new ArrayList<>();

        @Implementation
        @Override
        protected List<ShortcutInfo> getShortcuts(LauncherApps.ShortcutQuery query, UserHandle user) {
            // ShortcutQuery has no getter for its flags, so they are read by reflection; any query
            // other than exactly FLAG_MATCH_PINNED, including one that combines it with other
            // flags, goes to Robolectric unchanged.
            if (ReflectionHelpers.<Integer>getField(query, "mQueryFlags") != LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED)
                return super.getShortcuts(query, user);
            // Widens the caller's own query object to dynamic plus pinned, so the shortcuts added
            // through addDynamicShortcut come back; for example, after pinning "compose", this
            // yields the compose shortcut, which the filter below keeps.
            List<ShortcutInfo> result = new ArrayList<>(super.getShortcuts(query.setQueryFlags(
                    LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED), user));
            // Keeps only the ids last passed to pinShortcuts; with nothing pinned the result is
            // empty.
            result.removeIf(info -> !pinned.contains(info.getId()));
            return result;
        }

        @Implementation
        @Override
        protected void pinShortcuts(String packageName, List<String> shortcutIds, UserHandle user) {
            // Replaces the set rather than adding to it, as LauncherApps.pinShortcuts takes the
            // full list of a package's pinned ids; pinning ["compose"] then [] leaves nothing
            // pinned.
            pinned.clear();
            pinned.addAll(shortcutIds);
            super.pinShortcuts(packageName, shortcutIds, user);
        }

        @Implementation
        @Override
        protected void startShortcut(String packageName, String shortcutId, Rect sourceBounds, Bundle options,
                UserHandle user) {
            // Records the start as "package/id" without calling Robolectric's version; the tests
            // compare against these strings.
            started.add(packageName + "/" + shortcutId);
        }
    }

    private static ProfileRefresher start() {
        // Setting up the home activity starts the program, so Koin holds the ProfileRefresher for
        // the lookup below.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // ShortcutInfo.Builder takes the shortcut's package from its context, so this wrapper
        // makes the shortcut belong to com.example.mail.
        Context mail = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.example.mail";
            }
        };
        ShortcutInfo compose = new ShortcutInfo.Builder(mail, "compose").setShortLabel("Compose")
                .setIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))).build();
        LauncherApps launcherApps = RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class);
        ((ShadowLauncherApps) Shadow.extract(launcherApps)).addDynamicShortcut(compose);
        // Koin's lookup needs a Kotlin class, obtained here from the Java class, with no qualifier
        // and no parameters.
        return GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileRefresher.class), null, null);
    }

    @Before
    public void startProgram() {
        TestApps.startProgram();
    }

    @Test
    public void shortcutsAreListedLaunchedAndPinned() {
        ProfileRefresher refresher = start();
        UserHandle user = Process.myUserHandle();

        List<ShortcutInfoRecord> listed = refresher.getShortcutsForPackage("com.example.mail", user);
        assertEquals(1, listed.size());
        assertEquals("compose", listed.get(0).getId());
        assertEquals("Compose", listed.get(0).getShortLabel().toString());
        // The record's deep link joins the package and the shortcut id with a slash.
        assertEquals("com.example.mail/compose", listed.get(0).getDeepLink());

        refresher.startShortcut("com.example.mail", listed.get(0).getId(), null, null, user);
        // The refresher's start reaches LauncherApps.startShortcut, which the shadow records
        // instead of launching.
        assertEquals(Collections.singletonList("com.example.mail/compose"), StartingLauncherApps.started);

        refresher.setPinned(new PackageUserHandle("com.example.mail", user), "compose", true);
        // Pinning the dynamic shortcut leaves it listed once, not once as dynamic and again as
        // pinned.
        assertEquals(1, refresher.getShortcutsForPackage("com.example.mail", user).size());

        // Unpinning a shortcut that is not pinned is refused before any system call.
        NougatShortcutOpException e = assertThrows(NougatShortcutOpException.class, () -> refresher.setPinned(
                new PackageUserHandle("com.example.mail", user), "reply", false));
        assertEquals("Pin state already set", e.getMessage());
    }

    /** An app's long-press popup lists its shortcuts by their rank, not in the order the app added them. */
    @Test
    public void popupListsShortcutsByRank() throws Exception {
        Context maps = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "org.example.maps";
            }
        };
        // The shortcuts are added as home (rank 1) and then work (rank 0), so ordering by rank
        // must put work first, the reverse of the order they were added.
        TestApps.launcherApps().addDynamicShortcut(new ShortcutInfo.Builder(maps, "home").setShortLabel("Directions home")
                .setRank(1).setIntent(new Intent(Intent.ACTION_VIEW)).build());
        TestApps.launcherApps().addDynamicShortcut(new ShortcutInfo.Builder(maps, "work").setShortLabel("Directions to work")
                .setRank(0).setIntent(new Intent(Intent.ACTION_VIEW)).build());
        HomeActivity home = HomeScreenTest.startHome();
        HomeScreenTest.layout(home.getWindow().getDecorView());
        RecyclerView list = home.findViewById(R.id.home_list);
        assertTrue(list.findViewHolderForAdapterPosition(HomeScreenTest.labels(home).indexOf("Maps")).itemView.performLongClick());
        // The popup may appear after the long click returns, so the main looper runs until the
        // sheet dialog is the activity's current callbacks.
        TestApps.await(() -> home.getCurrentCallbacks() instanceof SimpleSheetDialog);
        ViewGroup items = ((SimpleSheetDialog) home.getCurrentCallbacks()).getCustomContentView().findViewById(R.id.popup_items);
        assertEquals("Directions to work", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("Directions home", ((TextView) items.getChildAt(1)).getText().toString());
    }
}
