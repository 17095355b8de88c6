/*
 * Feeds made-up usage events to the system usage service, starts the home screen, and checks the
 * stored app ranking and the home list order against each app's foreground time. It then checks
 * that invoking the reset action puts every order back to zero. Helpers build the events, read the
 * ranking as "package:order" strings, and read the home list as package names.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.os.Process;

import app.launcher.AppItem;
import app.launcher.AppRow;
import app.launcher.LauncherItem;
import app.launcher.ProfileManager;
import app.launcher.ScreenKey;
import app.launcher.SharedPrefsStore;
import app.launcher.ViewClickLambda;

import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** The most-used ranking follows the usage events of the system; the reset clears it. */
@RunWith(RobolectricTestRunner.class)
public class MostUsedTest {
    /**
     * A null package marks a device event such as the screen turning on or off; it is filed under
     * "android" with no class. App events name the class pkg + ".Main".
     */
    static void event(ShadowUsageStatsManager usage, int type, String pkg, long time) {
        ShadowUsageStatsManager.EventBuilder builder = ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setEventType(type).setTimeStamp(time).setPackage(pkg == null ? "android" : pkg);
        if (pkg != null) builder.setClass(pkg + ".Main");
        usage.addEvent(builder.build());
    }

    static List<String> order() {
        List<String> names = new ArrayList<>();
        // Follows getSortedItems' order and writes each entry as package:order, for example
        // com.example.b:-2.
        for (LauncherItem item : AppDataTest.get(ProfileManager.class).getSortedItems()) {
            names.add(((AppItem) item).getAppKey().getName() + ":" + item.getOrder());
        }
        return names;
    }

    static List<String> listed(HomeActivity home) {
        List<String> names = new ArrayList<>();
        // Casts every screen key to AppRow, so it only fits a home list made of app rows alone.
        for (ScreenKey key : home.appList.adapter.screen) names.add(((AppRow) key).app.getAppKey().getName());
        return names;
    }

    /**
     * The sorted copy allows an order-free comparison once all orders are equal.
     */
    static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }

    @Test
    public void rankingFollowsUsageAndResetClearsIt() throws Exception {
        for (String pkg : new String[] {"com.example.a", "com.example.b", "com.example.c"}) {
            TestApps.install(pkg, Process.myUserHandle());
        }
        ShadowUsageStatsManager usage = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class));
        // The events start an hour back, so all of them lie in the past.
        long t = System.currentTimeMillis() - 60 * 60_000L;
        event(usage, UsageEvents.Event.SCREEN_INTERACTIVE, null, t);
        event(usage, UsageEvents.Event.MOVE_TO_FOREGROUND, "com.example.c", t + 60_000);
        event(usage, UsageEvents.Event.MOVE_TO_BACKGROUND, "com.example.c", t + 3 * 60_000);   // c: 2 min
        event(usage, UsageEvents.Event.MOVE_TO_FOREGROUND, "com.example.b", t + 4 * 60_000);
        event(usage, UsageEvents.Event.MOVE_TO_BACKGROUND, "com.example.b", t + 14 * 60_000);  // b: 10 min
        event(usage, UsageEvents.Event.MOVE_TO_FOREGROUND, "com.example.c", t + 15 * 60_000);
        event(usage, UsageEvents.Event.SCREEN_NON_INTERACTIVE, null, t + 16 * 60_000);        // c: +1 min, cut by screen off

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Longer use gives a lower order: b has 10 min and gets -2, c has 2 + 1 = 3 min and gets
        // -1, and a was never used and stays 0.
        List<String> ranked = List.of("com.example.b:-2", "com.example.c:-1", "com.example.a:0");
        TestApps.await(() -> order().equals(ranked));
        assertEquals(ranked, order());
        // The home list shows the ranking as soon as it is read.
        List<String> listed = List.of("com.example.b", "com.example.c", "com.example.a");
        TestApps.await(() -> listed(home).equals(listed));
        assertEquals(listed, listed(home));

        new ViewClickLambda(AppDataTest.get(SharedPrefsStore.class)).invoke(null);
        List<String> cleared = List.of("com.example.a:0", "com.example.b:0", "com.example.c:0");
        // After the reset every order is 0, so the item order is left open and the names are
        // compared sorted.
        TestApps.await(() -> sorted(order()).equals(cleared));
        assertEquals(cleared, sorted(order()));
    }
}
