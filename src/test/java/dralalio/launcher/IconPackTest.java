package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** An installed icon pack is listed in the settings; picking it stores the setting and home rows use its icons; removing it gives the rows their own icons again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconPackTest {
    static final String PACK = "org.example.roundicons";
    /**
     * The id getIdentifier gives "maps_round" and the id the blue drawable is registered under;
     * the two must match.
     */
    static final int MAPS_ICON = 0x7f7f0002;

    /** The pack's resources: a res/raw/appfilter.xml that maps the maps app to its drawable "maps_round". */
    static final class PackResources extends Resources {
        PackResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String type, String packageName) {
            // 0 means not found, so nothing outside the pack resolves, and any other name or type
            // inside it returns 0 too.
            if (!PACK.equals(packageName))
                return 0;
            if (name.equals("appfilter") && type.equals("raw"))
                return 1;
            return name.equals("maps_round") && type.equals("drawable") ? MAPS_ICON : 0;
        }

        @Override
        public InputStream openRawResource(int id) {
            String xml = "<resources><item component=\"ComponentInfo{org.example.maps/org.example.maps.Main}\" drawable=\"maps_round\"/></resources>";
            return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void installedPackIsListedAndApplied() throws Exception {
        IconsTest.installAppsWithIcons();
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName packActivity = new ComponentName(PACK, PACK + ".Main");
        ActivityInfo info = pm.addActivityIfNotPresent(packActivity);
        info.applicationInfo.nonLocalizedLabel = "Round icons";
        // The label is set on the package's application info as well as the activity's, so either
        // lookup finds it.
        pm.getInternalMutablePackageInfo(PACK).applicationInfo.nonLocalizedLabel = "Round icons";
        // The activity handles this action, which is what lets the pack be offered in the
        // settings.
        pm.addIntentFilterForActivity(packActivity, new IntentFilter("org.adw.launcher.THEMES"));
        // Robolectric's static map of resources by package; the pack's resources are served from
        // PackResources.
        ShadowPackageManager.resources.put(PACK, new PackResources(app.getResources()));
        pm.addDrawableResolution(PACK, MAPS_ICON, new ColorDrawable(Color.BLUE));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView current = settings.findViewById(R.id.settings_icon_pack);
        assertEquals("System icons", current.getText().toString());
        current.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // System icons first, then the pack at index 1.
        assertEquals(2, items.length);
        assertEquals("Round icons", items[1].toString());
        shadowOf(dialog).clickOnItem(1);
        assertEquals(PACK, app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE)
                .getString("dralalio.launcher.key.ICON_PACK", null));
        // The settings row now names the pack picked.
        assertEquals("Round icons", ((TextView) settings.findViewById(R.id.settings_icon_pack)).getText().toString());
        // Its icon is the pack's icon drawn into the icon cache's bitmap (IconDrawableModel), at the row's 64 px.
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) ((TextView) settings.findViewById(R.id.settings_icon_pack))
                .getCompoundDrawablesRelative()[0]).getBitmap().getWidth());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int size = home.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // The pack's drawable for the maps app; apps the pack has no icon for keep their own.
        assertEquals(Color.BLUE, IconsTest.rowIcon(home, "Maps").getPixel(size / 2, size / 2));
        // Red is the icon IconsTest gives the apps themselves; the pack has no entry for Notes.
        assertEquals(Color.RED, IconsTest.rowIcon(home, "Notes").getPixel(size / 2, size / 2));

        // The applied pack is removed: the setting goes back to none and the rows reload the apps' own icons.
        pm.removePackage(PACK);
        // removePackage alone sends no broadcast, so the removal is announced by hand.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PACK)));
        TestApps.await(() -> app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE)
                .getString("dralalio.launcher.key.ICON_PACK", null) == null);
        assertNull(app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE)
                .getString("dralalio.launcher.key.ICON_PACK", null));
        assertEquals(Color.RED, IconsTest.rowIcon(home, "Maps").getPixel(size / 2, size / 2));
    }
}
