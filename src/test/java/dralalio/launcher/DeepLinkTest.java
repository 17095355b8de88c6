package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.launcher.PurchaseManager;
import app.launcher.ScreenState;

import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A deep link (the app's package as scheme, the screen as host) that starts the home screen reaches its screen or sheet. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Every link gets a fresh home screen. The idle lets the link's handling run before the caller
     * checks its effect.
     */
    private static HomeActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void linksReachTheirScreenOrSheet() {
        HomeActivity home = open("dralalio.launcher://search");
        assertEquals(ScreenState.SEARCH, home.appList.getScreenState());

        Application app = RuntimeEnvironment.getApplication();
        // Without clearing, an activity queued by the earlier start-ups would be read instead of
        // the one the pro link opens.
        shadowOf(app).clearNextStartedActivities();
        open("dralalio.launcher://pro");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PurchaseProActivity.class.getName(), started.getComponent().getClassName());

        // A link to no screen shows the invalid-link sheet. (One test method: the program starts once a JVM.)
        PurchaseManager dialogs = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PurchaseManager.class), null, null);
        open("dralalio.launcher://nowhere");
        // A non-null state means a sheet was put up for the unknown link.
        assertNotNull(dialogs.getState());
    }
}
