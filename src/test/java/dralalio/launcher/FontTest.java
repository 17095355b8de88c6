/*
 * Checks that a font file in the app's files directory is applied to the home screen's clock while
 * a custom font name is stored. It also checks that removing the name drops both the typeface and
 * the file. The preference and the file are written before the activity starts. After each step
 * the main looper is idled 400 ms, so the font work has run before FontController, taken from
 * Koin, is read.
 */
package dralalio.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import app.launcher.FontController;
import dralalio.launcher.ui.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A custom font file is drawn by the home screen's text (FontUpdateJob); with the setting off it is dropped. */
@RunWith(RobolectricTestRunner.class)
public class FontTest {
    @Test
    public void customFontFileIsDrawnOnHomeAndDroppedWhenTheSettingIsOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("dralalio.launcher_preferences", Context.MODE_PRIVATE);
        // The name and the file are both in place before the activity starts, so the first load
        // finds both.
        prefs.edit().putString("dralalio.launcher.key.CUSTOM_FONT_NAME", "Mine").commit();
        File font = new File(app.getFilesDir(), "launcher_font.ttf");
        // The file holds only four bytes; the asserts check which typeface object is used, not how
        // any glyph is drawn.
        Files.write(font.toPath(), new byte[] {0, 1, 0, 0});

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        FontController fonts = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FontController.class), null, null);
        assertNotNull(fonts.getTypeface());
        // assertSame shows that the clock holds the controller's own typeface object.
        assertSame(fonts.getTypeface(), ((TextView) home.findViewById(R.id.clock)).getTypeface());

        // The setting off: the file is not drawn but dropped (FontFallback).
        prefs.edit().remove("dralalio.launcher.key.CUSTOM_FONT_NAME").commit();
        // The controller is attached again to the home root after the name is removed; the asserts
        // then expect no typeface and no file.
        fonts.attach(home.findViewById(R.id.home_root));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(fonts.getTypeface());
        assertFalse(font.exists());
    }
}
