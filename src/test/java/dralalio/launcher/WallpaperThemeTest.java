package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.MultiSelectSession;
import app.launcher.Throttle;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallpaper picks the text colour on the home screen, the running one too; the Material You and black settings pick
 * the theme; the background colour setting picks the night mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);

    @Test
    public void wallpaperPicksTheTextColourAndSettingsPickTheTheme() throws Exception {
        // The plain (not Material You) colours with the black dark theme.
        prefs.edit()
                .putBoolean("dralalio.launcher.key.USE_MATERIAL_YOU_COLORS", false)
                .putBoolean("dralalio.launcher.key.USE_BLACK_AS_DARK_THEME", true)
                .commit();
        HomeScreenTest.installApps();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Throttle theme = (Throttle) GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Throttle.class), null, null);
        assertEquals(R.style.DetailsTheme, theme.getDetailsTheme());
        assertEquals(R.style.SettingsTheme, theme.getSettingsTheme());

        setWallpaper(Color.WHITE);
        waitFor(theme, true);
        assertTrue(theme.isDarkText());
        assertTrue(prefs.getBoolean("dralalio.launcher.key.WALLPAPER_DARK_TEXT", false));
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_DarkText_Black, theme.getExtrasColors());
        // A home screen started now has the dark text: clock, date, search field and app labels.
        HomeActivity started = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApps.await(() -> HomeScreenTest.labels(started).size() == HomeScreenTest.APPS.length);
        HomeScreenTest.layout(started.getWindow().getDecorView());
        RecyclerView list = started.findViewById(R.id.home_list);
        for (TextView text : new TextView[]{started.findViewById(R.id.clock), started.findViewById(R.id.date),
                started.findViewById(R.id.toolbar_text), (TextView) list.findViewHolderForAdapterPosition(0).itemView})
            assertEquals(DARK_TEXT, text.getCurrentTextColor());
        // The home screen that was running takes it too.
        TestApps.await(() -> clockColour(home) == DARK_TEXT);
        assertEquals(DARK_TEXT, clockColour(home));

        setWallpaper(Color.rgb(10, 10, 40));
        waitFor(theme, false);
        assertFalse(theme.isDarkText());
        assertTrue(prefs.getBoolean("dralalio.launcher.key.WALLPAPER_DARK_BACKGROUND", false));
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_Black, theme.getExtrasColors());
        TestApps.await(() -> clockColour(home) == Color.WHITE);
        assertEquals(Color.WHITE, clockColour(home));

        // The settings' background colour row offers the modes; Dark, once the sheet is closed, is stored and applied.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(rows, settings.getString(R.string.pref_background_color), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        TestApps.await(() -> settings.getCurrentCallbacks() instanceof MultiSelectSession);
        ViewGroup tiles = (ViewGroup) ((ViewGroup) ((MultiSelectSession<?>) settings.getCurrentCallbacks()).getRootView()
                .findViewById(R.id.content_view_container)).getChildAt(0);
        tiles.getChildAt(2).performClick();
        settings.onBackPressed();
        TestApps.await(() -> prefs.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0) == 2);
        assertEquals(2, prefs.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** BaseHomeTheme.Extras.Colors.DarkText's onBackgroundColor. */
    private static final int DARK_TEXT = 0xDE000000;

    private static int clockColour(ActivityController<HomeActivity> home) {
        return ((TextView) home.get().findViewById(R.id.clock)).getCurrentTextColor();
    }

    private void setWallpaper(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        WallpaperManager.getInstance(app).setBitmap(bitmap);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    }

    private void waitFor(Throttle theme, boolean darkText) throws InterruptedException {
        for (int i = 0; i < 100 && theme.isDarkText() != darkText; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
