package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.AppRow;
import app.launcher.ShadowDrawable;
import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Each app row of the home list shows the app's icon, drawn by the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconsTest {
    /**
     * One resource id is shared by every test app. The icon set in the activity info and the
     * drawable resolution must use the same id, or the icon lookup finds nothing.
     */
    static final int APP_ICON = 0x7f7f0001;

    /** Installs HomeScreenTest's apps, each in LauncherApps with a red icon of its own. */
    static void installAppsWithIcons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String[] entry : HomeScreenTest.APPS) {
            // The package manager entry gives the activity its label, entry[1].
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(entry[0], entry[0] + ".Main")).nonLocalizedLabel = entry[1];
            LauncherActivityInfo info = TestApps.activity(entry[0], Process.myUserHandle());
            info.getActivityInfo().icon = APP_ICON;
            TestApps.launcherApps().addActivity(Process.myUserHandle(), info);
            // Resolution is keyed by package and id, so each app gets its own red drawable even
            // though the id repeats.
            shadowOf(app.getPackageManager()).addDrawableResolution(entry[0], APP_ICON, new ColorDrawable(Color.RED));
        }
    }

    /** The icon bitmap of the home row that shows the named app. */
    static Bitmap rowIcon(HomeActivity home, String label) throws Exception {
        TestApps.await(() -> HomeScreenTest.labels(home).size() == HomeScreenTest.APPS.length);
        // Lays out the window so the RecyclerView binds its view holders. Without this,
        // findViewHolderForAdapterPosition can return null.
        HomeScreenTest.layout(home.getWindow().getDecorView());
        RecyclerView list = home.findViewById(R.id.home_list);
        int position = 0;
        // Skips screen keys that are not AppRow and stops at the first app row with the label.
        while (!(home.appList.adapter.screen.get(position) instanceof AppRow) || !label.equals(home.appList.adapter.screen.get(position).getLabel()))
            position++;
        // Index 0 of the relative compound drawables is the start side, where the icon sits.
        Drawable icon = ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getCompoundDrawablesRelative()[0];
        // The drawn icon comes wrapped in its shadow on the wallpaper.
        assertTrue(icon instanceof ShadowDrawable);
        // Light text on the test's wallpaper: the shadow takes the home theme's dark shadow colour.
        assertEquals(0x66000000, ((ShadowDrawable) icon).state.color);
        // The bitmap takes the icon's own intrinsic size, so the width check below tests the size
        // the launcher chose.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // Draws a copy, not the shown drawable, so setting bounds here does not change the icon in
        // the row.
        Drawable copy = icon.getConstantState().newDrawable();
        // A copy made from the shared state keeps the shadow.
        assertEquals(0x66000000, ((ShadowDrawable) copy).state.color);
        copy.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        copy.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void appRowShowsTheAppsDrawnIcon() throws Exception {
        installAppsWithIcons();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap icon = rowIcon(home, "Maps");
        int size = home.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        assertEquals(size, icon.getWidth());
        // The legacy icon is drawn smaller on a white circle: red in the middle, white near the top edge,
        // nothing in the corner.
        assertEquals(Color.RED, icon.getPixel(size / 2, size / 2));
        // size / 8 lies inside the white circle but outside the shrunk icon; with a 48 px icon
        // that is row 6. Each channel above 200 counts as white, which leaves room for blending.
        int top = icon.getPixel(size / 2, size / 8);
        assertTrue(Color.red(top) > 200 && Color.green(top) > 200 && Color.blue(top) > 200);
        // An alpha below 40 at (0, 0) means the corner is left almost empty, with slack for the
        // shadow.
        assertTrue(Color.alpha(icon.getPixel(0, 0)) < 40);
    }
}
