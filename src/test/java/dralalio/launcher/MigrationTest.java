package dralalio.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An update from an older version: start-up runs the preference migrations of the versions since. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {
    @Test
    public void savedOlderVersionRunsItsMigrations() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
        prefs.edit()
                .putInt("dralalio.launcher.key.VERSION_NAME", 485)
                .putInt("dralalio.launcher.key.ICON_SIZE_TYPE", 2)
                .putBoolean("dralalio.launcher.key.SHOW_AM_PM", true)
                .commit();

        Robolectric.buildActivity(HomeActivity.class).setup();

        // Below 490 the icon size type goes; the step for 480 and older leaves the clock's AM/PM.
        assertFalse(prefs.contains("dralalio.launcher.key.ICON_SIZE_TYPE"));
        assertTrue(prefs.contains("dralalio.launcher.key.SHOW_AM_PM"));
    }
}
