/*
 * Opens the icon-pack list in the settings, picks its first entry and checks that a showcase then
 * shows one installed app's label and drawn icon. The home screen is started first and waited on
 * until it lists every test app. The settings dialog is then clicked, and the main looper is
 * advanced in steps until the showcase label has text.
 */
package dralalio.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Picking the icons in the settings opens a sheet that shows the installed apps one after another with their drawn icons (AppIconLoader). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconShowcaseTest {
    @Test
    public void pickedIconsAreShownAppByApp() throws Exception {
        IconsTest.installAppsWithIcons();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the home list holds one label per test app, so the apps are loaded before
        // the settings open.
        TestApps.await(() -> HomeScreenTest.labels(home).size() == HomeScreenTest.APPS.length);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((TextView) settings.findViewById(R.id.settings_icon_pack)).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks item 0, the first entry of the dialog's list.
        shadowOf(dialog).clickOnItem(0);

        shadowOf(Looper.getMainLooper()).idle();
        // The loop waits 600 ms of the main clock before it shows an app.
        TextView label = settings.getWindow().getDecorView().findViewById(R.id.showcase_label);
        // Runs at most 100 rounds of 100 ms of looper time, 10 s of main clock in all, and sleeps
        // 20 ms of real time in each round so other threads get time to post their results. The
        // loop stops as soon as the label has text.
        for (int i = 0; i < 100 && label.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        label = settings.getWindow().getDecorView().findViewById(R.id.showcase_label);
        // The showcase may stop on any of the three apps, so the label is checked against the set,
        // and the message argument shows the actual text on failure.
        assertTrue(label.getText().toString(), Arrays.asList("Notes", "Camera", "Maps").contains(label.getText().toString()));
        assertNotNull(((ImageView) settings.getWindow().getDecorView().findViewById(R.id.showcase_icon)).getDrawable());
    }
}
