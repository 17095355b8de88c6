package dralalio.launcher;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dralalio.launcher.ui.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as Android would (the manifest's application, then the HOME activity), prints
 * the home screen's visible views and text and writes a screenshot to target/home.png. The apps of
 * HomeScreenTest are installed in Robolectric's LauncherApps first; the program lists them itself.
 * Run: mvn -q test -Dtest=ShowHome -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowHome {
    /**
     * The screenshot is 1080 by 1920, the same size as the wallpaper bitmap, so the wallpaper
     * fills it exactly and no scaling is needed.
     */
    @Test
    public void show() throws Exception {
        // Robolectric's native graphics looks up its java.nio classes once, on the first thread that needs them (a copy of
        // pixels to a buffer does). When that is one of the program's background threads it now and then aborts the run
        // ("JniConstants: Class not found: java/nio/...") or hangs it, so this thread does it first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // The home window shows the wallpaper: a dark one, set as a device has one, lies beneath the screenshot.
        Bitmap wallpaper = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Colour (30, 40, 60) is a dark blue-grey, dark enough that light text on it stays
        // readable in the screenshot.
        wallpaper.eraseColor(Color.rgb(30, 40, 60));
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(wallpaper);
        HomeScreenTest.installApps();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The HOME intent is the one the system uses to start a launcher; setup() runs the
        // activity through create, start and resume.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // await gives up after about 5 s without failing, so on a slow run the screenshot may show
        // fewer rows than APPS.
        TestApps.await(() -> HomeScreenTest.labels(activity).size() == HomeScreenTest.APPS.length);
        // The rows fade in (ShowTilesRunnable, posted 250 ms after start): let the paused looper's clock run past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // Printed before the measure and layout below; a view that is not VISIBLE is left out
        // together with all its children.
        print(root, "");
        // Without an exact measure and layout at the bitmap's size, draw() would paint the views
        // at their previous or zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw() paints only the views, so the wallpaper goes first and shows through wherever the
        // views are transparent.
        canvas.drawBitmap(wallpaper, 0, 0, null);
        root.draw(canvas);
        // The path is relative to the working directory (the module directory under Maven), and
        // target must already exist or the stream throws.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints the tree depth-first and indents each level by two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
