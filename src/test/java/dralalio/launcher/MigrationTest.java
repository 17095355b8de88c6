package dralalio.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.file.Files;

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
    public void savedOlderVersionRunsItsMigrations() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
        // The weather cache the older version left, with a file in it.
        File weather = new File(app.getCacheDir(), "weather");
        // mkdirs returns false when the directory already exists, so this also checks that nothing
        // earlier left it behind.
        assertTrue(weather.mkdirs());
        Files.write(new File(weather, "forecast.json").toPath(), "{}".getBytes());
        // The stored version 445 is below all three thresholds (490, 480 and 450), so every one of
        // those migrations runs.
        prefs.edit()
                .putInt("dralalio.launcher.key.VERSION_NAME", 445)
                .putInt("dralalio.launcher.key.ICON_SIZE_TYPE", 2)
                .putBoolean("dralalio.launcher.key.SHOW_AM_PM", true)
                .commit();

        // Start-up alone runs the migrations; no other step is needed.
        Robolectric.buildActivity(HomeActivity.class).setup();

        // Below 490 the icon size type goes, below 480 the clock's AM/PM, below 450 the whole weather cache.
        assertFalse(prefs.contains("dralalio.launcher.key.ICON_SIZE_TYPE"));
        assertFalse(prefs.contains("dralalio.launcher.key.SHOW_AM_PM"));
        // The cache deletion can finish after start-up returns, so it is waited for, unlike the
        // preference removals.
        TestApps.await(() -> !weather.exists());
        assertFalse(weather.exists());
    }
}
