/*
 * Starts the manifest's application and the HOME activity as on a fresh install. It then checks
 * that startup publishes its core objects, registers this preferences file in Koin, and stamps the
 * stored version without losing an existing setting.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.launcher.AppHelpers;
import app.launcher.LauncherComponent;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A fresh install: the manifest's application and HOME activity start, Koin holds the core objects. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void freshInstallStartsHomeAndStampsTheVersion() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LauncherApplication);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
        // Written before the activity starts, so the last assertion can show that startup leaves
        // existing settings in place.
        prefs.edit().putBoolean("dralalio.launcher.key.LIMIT_MOST_USED_APPS", true).commit();

        // setup() runs create, start, post-create, resume and visible, so the startup work done in
        // those callbacks has run.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertNotNull(home);
        assertTrue(LauncherApplication.instance instanceof LauncherComponent);
        assertNotNull(AppHelpers.instance);
        // Compares identity: Koin must hand out the very preferences object that the application
        // returns for this file name.
        assertTrue(GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null) == prefs);
        // A saved version of 0 is stamped with the current one, and no migration runs.
        assertEquals(804, prefs.getInt("dralalio.launcher.key.VERSION_NAME", 0));
        assertTrue(prefs.getBoolean("dralalio.launcher.key.LIMIT_MOST_USED_APPS", false));
    }
}
