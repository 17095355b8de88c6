/*
 * Checks that picking an icon pack in the settings moves a backed-up custom icon id onto the
 * stored app row. The test installs an app and an activity that answers the themes action, then
 * lets the home activity fill the app table. Next it writes an IconBackup row for that pack
 * straight into SQL, opens the icon-pack list in SettingsActivity and picks an entry. It polls the
 * database, because the restore is not finished when the click returns.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Process;

import app.launcher.ActivityRow;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Choosing an icon pack in the settings gives the stored apps back the custom icons kept for that pack (RemovePackageAction). */
@RunWith(RobolectricTestRunner.class)
public class CustomIconRestoreTest {
    /**
     * The package of the icon pack; the same string keys the backup row and the later lookup of
     * kept rows.
     */
    static final String PACK = "org.example.roundicons";

    /**
     * Returns the custom icon id of the maps app's row, or null while no row for that package
     * exists.
     */
    static Long customIcon(Database db) {
        for (ActivityRow row : db.appDao().getAll())
            if (row.packageName.equals("com.example.maps")) return row.customIconId;
        return null;
    }

    @Test
    public void choosingAPackRestoresItsCustomIcons() throws Exception {
        TestApps.install("com.example.maps", Process.myUserHandle());
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName pack = new ComponentName(PACK, PACK + ".Main");
        pm.addActivityIfNotPresent(pack);
        // Registers the pack's activity for the themes action, which the icon-pack list is
        // expected to find.
        pm.addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));

        Robolectric.buildActivity(HomeActivity.class).setup();
        Database db = AppDataTest.get(Database.class);
        // The app table fills after the home activity starts, so the test waits for a first row
        // before it reads that row's id.
        TestApps.await(() -> !db.appDao().getAll().isEmpty());
        int id = db.appDao().getAll().get(0).id;
        // The backup row gets kind 0 and custom icon id 7; 7 is the value the app row must carry
        // after the restore.
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO IconBackup (icon_pack, item_id, kind, custom_icon_id) VALUES (?, ?, 0, 7)", new Object[] {PACK, id});

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_icon_pack).performClick();
        // Clicks the second entry of the icon-pack list, which the asserts below expect to be the
        // installed pack.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestApps.await(() -> Long.valueOf(7).equals(customIcon(db)));
        assertEquals(Long.valueOf(7), customIcon(db));
        // The kept rows of the pack are used up.
        assertTrue(db.channelInfo().getItemsForPackage(PACK).isEmpty());
    }
}
