/*
 * Installs one app for the main user and one for a managed profile with user id 10, starts home,
 * then turns on quiet mode for that profile and checks that only the main user's app stays enabled
 * while both stay stored. AppDataTest helpers read the enabled and stored package lists, and each
 * change is awaited because the app sync runs off the test thread.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import app.launcher.AppItem;
import app.launcher.ProfileManager;

import dralalio.launcher.ui.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A work profile turned off (quiet mode) hides its apps; they stay stored. */
@RunWith(RobolectricTestRunner.class)
public class QuietModeTest {
    @Test
    public void workProfileInQuietModeHidesItsApps() throws Exception {
        UserManager users = RuntimeEnvironment.getApplication().getSystemService(UserManager.class);
        // Registers user 10 as a profile of user 0, so the work app's user counts as a work
        // profile.
        shadowOf(users).addProfile(0, 10, "work", 0x20 /* UserInfo.FLAG_MANAGED_PROFILE */);
        UserHandle work = UserHandle.of(10);
        TestApps.install("com.example.mail", Process.myUserHandle());
        TestApps.install("com.example.work", work);

        Robolectric.buildActivity(HomeActivity.class).setup();
        TestApps.await(() -> AppDataTest.enabled().size() == 2);
        assertEquals(2, AppDataTest.enabled().size());

        users.requestQuietModeEnabled(true, work);
        // Quiet mode reaches the app list asynchronously, so the test polls until the enabled list
        // shrinks to one entry.
        TestApps.await(() -> AppDataTest.enabled().size() == 1);
        assertEquals(List.of("com.example.mail"), AppDataTest.enabled());
        assertEquals(2, AppDataTest.stored().size());
        // A lookup of the turned-off app by its package finds no enabled app.
        ProfileManager apps = AppDataTest.get(ProfileManager.class);
        // Null entries in the copy are skipped; for the work app, a lookup by its own key must
        // return no enabled app.
        for (AppItem item : apps.getItemsCopy())
            if (item != null && item.getAppKey().getName().equals("com.example.work"))
                assertTrue(apps.findAppsByComponent(item.getAppKey()).isEmpty());
    }

}
