package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.ActivityRow;
import app.launcher.AppRow;
import app.launcher.DatabaseSnapshot;
import app.launcher.ItemCache;
import app.launcher.ScreenKey;
import app.launcher.ScreenState;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The home screen lists the kept apps, the search field filters them, a tap launches one. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static final String[][] APPS = {{"org.example.notes", "Notes"}, {"org.example.camera", "Camera"}, {"org.example.maps", "Maps"}};

    /** Installs the apps in the package manager and keeps them as the program does, in its database and item cache. */
    static void installApps() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the program's Koin as the home activity's start does.
        LauncherApplication.Companion.getKoin(app);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        Koin koin = GlobalContext.INSTANCE.get();
        Database db = koin.get(Reflection.getOrCreateKotlinClass(Database.class), null, null);
        long user = app.getSystemService(UserManager.class).getSerialNumberForUser(Process.myUserHandle());
        for (String[] entry : APPS) {
            ComponentName component = new ComponentName(entry[0], entry[0] + ".Main");
            ActivityInfo info = pm.addActivityIfNotPresent(component);
            info.nonLocalizedLabel = entry[1];
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
            ActivityRow row = new ActivityRow();
            row.packageName = entry[0];
            row.className = component.getClassName();
            row.user = user;
            db.appDao().insert(row);
        }
        ItemCache cache = koin.get(Reflection.getOrCreateKotlinClass(ItemCache.class), null, null);
        cache.load(new DatabaseSnapshot(db));
        cache.invalidateSortCache();
    }

    static List<String> labels(HomeActivity home) {
        List<String> labels = new ArrayList<>();
        for (ScreenKey key : home.appList.adapter.screen)
            labels.add(key.getLabel());
        return labels;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void listsFiltersAndLaunchesApps() {
        installApps();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ScreenState.HOME, home.appList.getScreenState());
        List<String> all = labels(home);
        assertEquals(3, all.size());
        assertTrue(all.contains("Notes") && all.contains("Camera") && all.contains("Maps"));

        EditText field = home.findViewById(R.id.toolbar_text);
        field.setText("ma");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenState.SEARCH, home.appList.getScreenState());
        List<String> found = labels(home);
        assertEquals("Maps", found.get(0));
        assertFalse(found.contains("Notes") || found.contains("Camera"));
        assertTrue(home.appList.adapter.screen.get(0) instanceof AppRow);

        RecyclerView list = home.findViewById(R.id.home_list);
        layout(home.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.maps", "org.example.maps.Main"), started.getComponent());

        field.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenState.HOME, home.appList.getScreenState());
        assertEquals(3, labels(home).size());
    }
}
