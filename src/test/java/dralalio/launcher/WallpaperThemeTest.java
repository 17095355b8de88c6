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
import android.os.SystemClock;
import android.view.MotionEvent;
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
 * the theme; the background colour setting picks the night mode, the text colour setting the home's text.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file that Koin hands to the program, so these writes are what
     * it reads.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);

    @Test
    public void wallpaperPicksTheTextColourAndSettingsPickTheTheme() throws Exception {
        // The plain (not Material You) colours with the black dark theme.
        prefs.edit()
                .putBoolean("dralalio.launcher.key.USE_MATERIAL_YOU_COLORS", false)
                .putBoolean("dralalio.launcher.key.USE_BLACK_AS_DARK_THEME", true)
                .commit();
        HomeScreenTest.installApps();
        // The controller is kept so that the already-running home can be checked later for the
        // live colour change.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Throttle theme = (Throttle) GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(Throttle.class), null, null);
        assertEquals(R.style.DetailsTheme, theme.getDetailsTheme());
        assertEquals(R.style.SettingsTheme, theme.getSettingsTheme());

        // A white wallpaper needs dark text; the black variant of the extras colours follows from
        // USE_BLACK_AS_DARK_THEME set above.
        setWallpaper(Color.WHITE);
        // waitFor does not fail on timeout; the assertions after it do.
        waitFor(theme, true);
        assertTrue(theme.isDarkText());
        assertTrue(prefs.getBoolean("dralalio.launcher.key.WALLPAPER_DARK_TEXT", false));
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_DarkText_Black, theme.getExtrasColors());
        // A home screen started now has the dark text: clock, date, search field and app labels.
        HomeActivity started = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApps.await(() -> HomeScreenTest.labels(started).size() == HomeScreenTest.APPS.length);
        // RecyclerView creates its view holders only during layout, so without it
        // findViewHolderForAdapterPosition(0) returns null. The first row is itself a TextView.
        HomeScreenTest.layout(started.getWindow().getDecorView());
        RecyclerView list = started.findViewById(R.id.home_list);
        for (TextView text : new TextView[]{started.findViewById(R.id.clock), started.findViewById(R.id.date),
                started.findViewById(R.id.toolbar_text), (TextView) list.findViewHolderForAdapterPosition(0).itemView})
            assertEquals(DARK_TEXT, text.getCurrentTextColor());
        // A tap beside the rows goes to the wallpaper.
        long now = SystemClock.uptimeMillis();
        // (500, 1500) is taken to lie below the rows. Down and up are at the same point 50 ms
        // apart, so this is a tap, not a drag or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 500, 1500, 0));
        // get(0) requires the tap to be the first wallpaper command recorded in this test.
        assertEquals(WallpaperManager.COMMAND_TAP, shadowOf(WallpaperManager.getInstance(app)).getWallpaperCommandRecords().get(0).action);
        // The home screen that was running takes it too.
        TestApps.await(() -> clockColour(home) == DARK_TEXT);
        assertEquals(DARK_TEXT, clockColour(home));
        // The settings' text colour row: Light gives the running home white text, Automatic the wallpaper's again.
        for (int mode : new int[]{1, 0}) {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            openSheet(settings, R.string.pref_on_wallpaper_color_mode).getChildAt(mode).performClick();
            // Closing the sheet applies the choice.
            settings.onBackPressed();
            // Automatic follows the white wallpaper, which gives DARK_TEXT.
            int colour = mode == 1 ? Color.WHITE : DARK_TEXT;
            TestApps.await(() -> clockColour(home) == colour);
            assertEquals(colour, clockColour(home));
        }

        // Dark navy (10, 10, 40) needs light text and marks the wallpaper's background as dark.
        setWallpaper(Color.rgb(10, 10, 40));
        waitFor(theme, false);
        assertFalse(theme.isDarkText());
        assertTrue(prefs.getBoolean("dralalio.launcher.key.WALLPAPER_DARK_BACKGROUND", false));
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_Black, theme.getExtrasColors());
        TestApps.await(() -> clockColour(home) == Color.WHITE);
        assertEquals(Color.WHITE, clockColour(home));

        // The Wallpapers row starts the system's picker, through its chooser.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, R.string.pref_wallpapers).performClick();
        // The started activity is the chooser; the picker's own intent is carried in its
        // EXTRA_INTENT.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The settings' background colour row offers the modes; Dark, once the sheet is closed, is stored and applied.
        openSheet(settings, R.string.pref_background_color).getChildAt(2).performClick();
        settings.onBackPressed();
        TestApps.await(() -> prefs.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0) == 2);
        assertEquals(2, prefs.getInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static View row(SettingsActivity settings, int title) {
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText matches, ignoring case, any text that contains the title, and the
        // first match is taken; an empty list throws.
        settings.getWindow().getDecorView().findViewsWithText(rows, settings.getString(title), View.FIND_VIEWS_WITH_TEXT);
        return rows.get(0);
    }

    /** Taps the settings row and gives the tiles of the sheet it opens. */
    private static ViewGroup openSheet(SettingsActivity settings, int title) throws InterruptedException {
        row(settings, title).performClick();
        TestApps.await(() -> settings.getCurrentCallbacks() instanceof MultiSelectSession);
        // The sheet's tiles are the first child of its content_view_container.
        return (ViewGroup) ((ViewGroup) ((MultiSelectSession<?>) settings.getCurrentCallbacks()).getRootView()
                .findViewById(R.id.content_view_container)).getChildAt(0);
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
        // Sent after setBitmap, so the receiver finds the new bitmap in place.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    }

    private void waitFor(Throttle theme, boolean darkText) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s, and it never fails on timeout.
        for (int i = 0; i < 100 && theme.isDarkText() != darkText; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
