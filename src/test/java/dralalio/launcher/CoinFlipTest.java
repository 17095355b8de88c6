/*
 * Checks that a long press on a button wired with CoinFlipLongClickListener plays two sounds, adds
 * one to the stored flip count and leaves the button as it was. A Robolectric media-info provider
 * records every data source a MediaPlayer is given, so the number of sounds can be counted. The
 * main looper is then moved on five seconds, so the animation and both sounds finish before the
 * asserts run.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;

import app.launcher.CoinFlipLongClickListener;
import app.launcher.HapticFeedbackController;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dralalio.launcher.ui.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A long press on the home button tosses it as a coin: start sound, the flip, the end sound, the icon back. */
@RunWith(RobolectricTestRunner.class)
public class CoinFlipTest {
    @Test
    public void longPressFlipsTheCoinWithItsSounds() {
        List<String> played = new ArrayList<>();
        // The provider runs once for each data source set on a MediaPlayer, so played.size()
        // counts the sounds; each gets a 300 ms duration and a 10 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source.toString());
            return new ShadowMediaPlayer.MediaInfo(300, 10);
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FloatingActionButton fab = new FloatingActionButton(home);
        fab.setImageResource(R.drawable.ic_coin);
        // The drawable object is kept so assertSame can show that the very same icon is back once
        // the flip ends.
        Drawable icon = fab.getDrawable();
        home.addContentView(fab, new ViewGroup.LayoutParams(100, 100));
        // The haptic controller comes from the Koin container that the started program has filled.
        fab.setOnLongClickListener(new CoinFlipLongClickListener(KoinJavaComponent.get(HapticFeedbackController.class)));

        fab.performLongClick();
        // Five seconds of main-looper time let the posted animation steps and both sounds run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(2, played.size());
        SharedPreferences prefs = KoinJavaComponent.get(SharedPreferences.class);
        // The count starts at 0 when the key is absent, so one long press must leave exactly 1.
        assertEquals(1, prefs.getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0));
        assertSame(icon, fab.getDrawable());
        // Rotation and vertical shift back near zero show that the flip returned the button to
        // rest.
        assertEquals(0f, fab.getRotationX(), 0.01f);
        assertEquals(0f, fab.getTranslationY(), 1f);
    }
}
