package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import app.launcher.DimensionsListener;
import app.launcher.WidgetEntity;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.shortcut.AddItemActivity;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.widget.WidgetManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Another app pins its widget: AddItemActivity binds and saves it, the running home screen shows it, a long press fills
 * the screen (kept on the next home screen); a second widget replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Holds the extras that AddItemActivity passes to the pin request's accept(); pin() reads the
     * widget id from here, and each accepted pin overwrites it.
     */
    private final Bundle[] accepted = new Bundle[1];
    /**
     * Raised before each pin so every pin gets its own widget id: the first pin gets 1, the second
     * gets 2.
     */
    private int lastId;

    @Test
    public void pinnedWidgetIsBoundShownAndFillsTheScreen() throws Exception {
        ActivityController<HomeActivity> running = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = running.get();
        AppWidgetManager appWidgets = AppWidgetManager.getInstance(home);
        AppWidgetProviderInfo info = provider();
        // The provider must be installed and binding allowed on the shadow manager, or
        // AddItemActivity cannot bind the pinned widget.
        shadowOf(appWidgets).addInstalledProvider(info);
        shadowOf(appWidgets).setAllowedToBindAppWidgets(true);

        int id = pin(info);
        // The new id is bound to the pinned provider.
        assertEquals(info.provider, appWidgets.getAppWidgetInfo(id).provider);
        List<WidgetEntity> saved = KoinJavaComponent.<Database>get(Database.class).widgetDao().getAll();
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).appWidgetId);
        // Back in front, the home screen that was running shows it.
        running.pause().resume();
        // The restored widget is the first child of the container.
        assertEquals(id, ((AppWidgetHostView) ((ViewGroup) home.findViewById(R.id.widget_container)).getChildAt(0)).getAppWidgetId());

        // The home screen's view of the widget; a long press offers fill-screen, Enable widens it to the screen.
        WidgetManager widgets = KoinJavaComponent.get(WidgetManager.class);
        // The widget's top offset becomes its view's top padding (PaddingTopModifier); the other sides stay.
        widgets.getConfig().topOffset = 24;
        AppWidgetHostView view = widgets.createView(home);
        assertNotNull(view);
        assertEquals(24, view.getPaddingTop());
        assertEquals(id, view.getAppWidgetId());
        // The starting 100 px width is what fill-screen has to replace with the display width.
        home.addContentView(view, new android.view.ViewGroup.LayoutParams(100, 100));
        view.performLongClick();
        // Runs the work the long press posted, so the prompt exists before we look for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Searching the home screen's own window means the prompt must appear there.
        View enable = home.getWindow().getDecorView().findViewById(R.id.button_positive);
        assertNotNull(enable);
        enable.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(widgets.getConfig().fillScreen);
        assertEquals(home.getResources().getDisplayMetrics().widthPixels, view.getLayoutParams().width);

        // A home screen with the widget: a long press on the clock puts the widget in its place, another puts it back.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup header = next.findViewById(R.id.header_box);
        ViewGroup box = next.findViewById(R.id.widget_container);
        // A freshly built home screen restores the saved widget.
        assertTrue(box.getChildAt(0) instanceof AppWidgetHostView);
        // It still fills the screen's width.
        assertEquals(next.getResources().getDisplayMetrics().widthPixels, box.getChildAt(0).getLayoutParams().width);
        // Before the swap, the clock comes first in the header and the widget second.
        assertEquals(box, header.getChildAt(1));
        next.findViewById(R.id.clock_header).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(box, header.getChildAt(0));
        // The swap is stored here, which is what lets the next home screen start with it.
        assertTrue(KoinJavaComponent.<DimensionsListener>get(DimensionsListener.class).isSwapClockWithWidget());
        // The swap is kept: the next home screen starts with the widget on top.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(again.findViewById(R.id.widget_container), ((ViewGroup) again.findViewById(R.id.header_box)).getChildAt(0));
        // The long press that swaps back is on the earlier screen, and the check uses that
        // screen's header.
        next.findViewById(R.id.clock_header).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(next.findViewById(R.id.clock_header), header.getChildAt(0));
        assertEquals(box, header.getChildAt(1));

        // A second widget takes the first one's place: only it stays saved.
        int second = pin(provider());
        saved = KoinJavaComponent.<Database>get(Database.class).widgetDao().getAll();
        assertEquals(1, saved.size());
        assertEquals(second, saved.get(0).appWidgetId);
    }

    /** Another app pins the provider's widget: AddItemActivity binds it (to a new id) and accepts; returns the id. */
    private int pin(AppWidgetProviderInfo info) throws Exception {
        // The id must be set on the host's shadow before AddItemActivity allocates one.
        shadowOf(KoinJavaComponent.<WidgetManager>get(WidgetManager.class).getHost()).setAppWidgetIdToAllocate(++lastId);
        Intent pin = new Intent(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                        new LauncherApps.PinItemRequest(pinRequest(info), LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET));
        ActivityController<AddItemActivity> add = Robolectric.buildActivity(AddItemActivity.class, pin).setup();
        // If the activity never finished, the assert below fails the test.
        TestApps.await(() -> add.get().isFinishing());

        assertTrue(add.get().isFinishing());
        // The id comes from the extras AddItemActivity handed to accept().
        return accepted[0].getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
    }

    private static AppWidgetProviderInfo provider() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("org.example.clock", "org.example.clock.ClockWidget");
        info.minWidth = 180;
        info.minHeight = 110;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.uid = Process.myUid();
        return info;
    }

    /** The system's side of the pin request: it hands out the provider and records the accepted extras. */
    private IPinItemRequest pinRequest(AppWidgetProviderInfo info) {
        return new IPinItemRequest.Stub() {
            // Reporting the request as valid lets AddItemActivity go ahead with it.
            @Override public boolean isValid() { return true; }
            @Override public boolean accept(Bundle options) { accepted[0] = options; return true; }
            // There is no shortcut because this is an app widget request.
            @Override public android.content.pm.ShortcutInfo getShortcutInfo() { return null; }
            @Override public AppWidgetProviderInfo getAppWidgetProviderInfo() { return info; }
            @Override public Bundle getExtras() { return null; }
        };
    }
}
