package dralalio.launcher.ui;

import android.appwidget.AppWidgetHostView;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.recyclerview.widget.RecyclerView;

import app.OnboardingManager;
import app.launcher.ActionHolder;
import app.launcher.Prompt;
import app.launcher.PromptSheetAction;
import app.launcher.SettingsStore2;
import app.launcher.ActivityHooks;
import app.launcher.AppListController;
import app.launcher.BaseLauncherActivity;
import app.launcher.CalendarContext;
import app.launcher.CalendarDialogState;
import app.launcher.ClockHeader;
import app.launcher.ConfigStore2;
import app.launcher.WeatherLocationSheet;
import app.launcher.CoinFlipLongClickListener;
import app.launcher.DispatchRunnable;
import app.launcher.HapticFeedbackController;
import app.launcher.NextAlarmTimeSource;
import app.launcher.WeatherViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import dralalio.launcher.widget.WidgetManager;
import app.launcher.DimensionsListener;
import app.launcher.GestureDeps;
import app.launcher.HolderRef;
import app.launcher.HomeRecyclerController;
import app.launcher.HomeView;
import app.launcher.Inspector;
import app.launcher.LaunchTarget;
import app.launcher.LauncherPrompt;
import app.launcher.LauncherPromptSource;
import app.launcher.SettingsStore2;
import app.launcher.LayoutDimens;
import app.launcher.PurchaseManager;
import app.launcher.ScreenContainer;
import app.launcher.ScreenController;
import app.launcher.ScreenDecorationsManager;
import app.launcher.SearchToolbarController;
import dralalio.launcher.R;
import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.scrollbar.ScrollbarView;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/** The home screen: the HOME activity that Android starts. */
public final class HomeActivity extends BaseLauncherActivity {
    /** The home screen as dialog models name it; the same across recreated activities. */
    public static final LaunchTarget HOME = new LaunchTarget() {
    };

    public AppListController appList;
    public HomeRecyclerController homeList;
    public SearchToolbarController searchToolbar;
    /** Started anew, not restored: the list fades in. */
    private boolean fresh;

    @Override
    public LaunchTarget currentTarget() {
        // HOME is one static instance, so it is the same object in every HomeActivity, recreated
        // or not.
        return HOME;
    }

    private app.launcher.ReplyHost replyHost;

    /** The notification popup's views, added over the home screen when first needed. */
    public app.launcher.ReplyHost getReplyHost() {
        // Created on the first call; later calls return the same host for this activity's life.
        if (replyHost == null)
            replyHost = new app.launcher.ReplyHost(this);
        return replyHost;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wallpaper theme controller's colours (text, accent, icon shadow) over the home theme.
        wallpaperTheme = get(GlobalContext.INSTANCE.get(), app.launcher.Throttle.class);
        colorsStyle = wallpaperTheme.getExtrasColors();
        // The style must be applied before setContentView so the inflated views take these
        // colours. colorsStyle is kept to tell later wallpaper changes apart.
        getTheme().applyStyle(colorsStyle, true);
        wallpaperTheme.addListener(wallpaperListener);
        setContentView(R.layout.activity_home);
        // A recreate passes saved state, so an activity rebuilt after a wallpaper change is not
        // fresh and its list does not fade in again.
        fresh = savedInstanceState == null;
        app.launcher.DeepLinkRouter.Companion.route(this, getIntent());
        dralalio.launcher.changelog.ChangelogSheet.showFrom(getIntent());
    }

    /**
     * The home list is built once the activity is the current one, which the list controller's
     * dialog host is (ActivityHooks knows it from onResume).
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the home screen. Later resumes only check the widget, which
        // showHome also places.
        if (appList == null)
            showHome(fresh);
        else
            showWidget();
        showNextPrompt();
    }

    /**
     * The prompt source checks again whether this app is the default home and whether it must be updated (its
     * listener, the launcher prompt presenter, queues the prompts that follow); then the first open prompt
     * (onboarding, notification dots, default home, update, ...) is offered as a sheet when no sheet is up.
     */
    private void showNextPrompt() {
        // Koin is read once here. OnboardingManager and LauncherPrompt are looked up only so they
        // are resolved before the refresh; the returned instances are not kept.
        Koin koin = GlobalContext.INSTANCE.get();
        get(koin, OnboardingManager.class);
        get(koin, LauncherPrompt.class);
        HomePromptRefreshKt.refreshThen(get(koin, LauncherPromptSource.class), LifecycleOwnerKt.getLifecycleScope(this),
                this::showQueuedPrompt);
    }

    private void showQueuedPrompt() {
        // A sheet that is already up wins. nextPrompt is not called, so the queued prompt is left
        // for a later resume.
        if (getNavigationController().getState() != null) return;
        Prompt prompt = get(GlobalContext.INSTANCE.get(), SettingsStore2.class).nextPrompt(new Prompt.Builder(this));
        if (prompt != null)
            getNavigationController().newDialogBuilder(false, HOME, new PromptSheetAction(prompt));
    }

    /** Shows the apps through the home list controller, with HomeView as its first state, and the search field above. */
    private void showHome(boolean animate) {
        Koin koin = GlobalContext.INSTANCE.get();
        appList = get(koin, AppListController.class);
        HomeView home = new HomeView(get(koin, ScreenController.Payload.class));
        // options and container both take the same HomeView before setState(home) below.
        appList.options = home;
        appList.container = new ScreenContainer(home);

        RecyclerView list = findViewById(R.id.home_list);
        ViewConfiguration config = ViewConfiguration.get(this);
        // LayoutDimens gets this threshold and eight times it: 24 px gives 192 px.
        int thumb = getResources().getDimensionPixelSize(R.dimen.scroll_hide_keyboard_threshold);
        homeList = new HomeRecyclerController(this, list, findViewById(R.id.scrollbar),
                (ScrollbarHandle) findViewById(R.id.scrollbar_handle), animate,
                new LayoutDimens(0, 0, thumb, thumb * 8, 0), appList, get(koin, SharedPreferences.class),
                new GestureDeps(config.getScaledTouchSlop(), ViewConfiguration.getLongPressTimeout(),
                        config.getScaledMinimumFlingVelocity(), config.getScaledMaximumFlingVelocity()),
                get(koin, ActivityHooks.class));
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnLongClickListener(new CoinFlipLongClickListener(get(koin, app.launcher.HapticTarget.class).haptics));
        get(koin, ScreenDecorationsManager.class).fab = fab;
        appList.setState(home);

        searchToolbar = new SearchToolbarController(this, list, new HolderRef<ActionHolder>(null),
                get(koin, PurchaseManager.class), get(koin, ScreenDecorationsManager.class),
                get(koin, DimensionsListener.class), appList, get(koin, Inspector.class));
        list.addOnScrollListener(searchToolbar);

        new ClockHeader(findViewById(R.id.clock_header), get(koin, WeatherViewModel.class), get(koin, CalendarContext.class),
                get(koin, NextAlarmTimeSource.class)).start(LifecycleOwnerKt.getLifecycleScope(this));
        WidgetManager widgets = get(koin, WidgetManager.class);
        showWidget();
        // A long press on the clock swaps it with the widget (DispatchRunnable's swap case); HomeScreenLayout follows.
        findViewById(R.id.clock_header).setOnLongClickListener(v -> {
            // Posted rather than run at once, so the swap happens after the current touch handling
            // ends.
            v.post(new DispatchRunnable(3, widgets, widgets.getConfig()));
            return true;
        });
        // A tap on the clock opens the weather location sheet: the weather for where the device is now.
        findViewById(R.id.clock_header).setOnClickListener(v -> WeatherLocationSheet.show(this,
                get(koin, ConfigStore2.class), get(koin, WeatherViewModel.class)));
        // A tap on the date opens the calendar sheet: the coming events, or the permission row while READ_CALENDAR is not granted.
        findViewById(R.id.date).setOnClickListener(v -> get(koin, PurchaseManager.class).select(get(koin, CalendarDialogState.class), HOME));
        dimensions = get(koin, DimensionsListener.class);
        // HomeScreenLayout follows the window's height: its paddings and the bottom inset are measured from it.
        getWindow().getDecorView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only height changes are passed on. Width-only changes and relayouts of the same
            // height are ignored.
            if (bottom - top != oldBottom - oldTop) dimensions.updateHeight(bottom - top);
        });
        // The alphabet scrollbar's strip is kept clear of the back gesture while the home screen shows.
        new app.launcher.SectionRectController(this, new app.launcher.ArtworkState(findViewById(R.id.scrollbar),
                findViewById(R.id.scrollbar_handle)), appList, dimensions,
                new app.launcher.GestureExclusionStore(getWindow().getDecorView()));
        // Registered before placeWidget so later swaps move the widget; onDestroy removes it
        // again.
        dimensions.addListener(swapListener);
        placeWidget();
        // The custom font, when its file is there, is drawn by the home screen's text (FontUpdateJob).
        get(koin, app.launcher.FontController.class).attach(findViewById(R.id.home_root));
    }

    /** The home widget below the clock; one pinned or replaced while the home screen was away comes in on resume. */
    private void showWidget() {
        ViewGroup box = findViewById(R.id.widget_container);
        WidgetManager widgets = get(GlobalContext.INSTANCE.get(), WidgetManager.class);
        // If the same bound widget is already shown it is kept, so a resume does not rebuild its
        // host view.
        if (box.getChildAt(0) instanceof AppWidgetHostView
                && ((AppWidgetHostView) box.getChildAt(0)).getAppWidgetId() == widgets.getConfig().appWidgetId)
            return;
        // A different or unbound widget is replaced. With none bound the box stays empty.
        box.removeAllViews();
        View widget = widgets.createView(this);
        if (widget != null)
            box.addView(widget);
    }

    private DimensionsListener dimensions;
    /** Hears HomeScreenLayout's layout changes, the clock and widget swap among them. */
    private final DimensionsListener.Listener swapListener = new DimensionsListener.Listener() {
        @Override
        public void onLayoutChanged() {
            placeWidget();
        }
    };

    /** The widget in the clock header's place while HomeScreenLayout has them swapped, below the clock otherwise. */
    private void placeWidget() {
        LinearLayout header = findViewById(R.id.header_box);
        View widgetBox = findViewById(R.id.widget_container);
        // The view is removed first because addView throws for a view that already has a parent.
        // Index 0 puts it before the clock header, and 1 puts it right after the first remaining
        // child.
        header.removeView(widgetBox);
        header.addView(widgetBox, dimensions.isSwapClockWithWidget() ? 0 : 1);
    }

    private app.launcher.Throttle wallpaperTheme;
    /** The theme controller's colours this home screen is built with. */
    private int colorsStyle;
    /** The controller restarts no home screen: a wallpaper that brings other colours builds this one again with them. */
    private final app.launcher.Throttle.Listener wallpaperListener = new app.launcher.Throttle.Listener() {
        @Override
        public void onWallpaperUpdated() {
            // runOnUiThread runs at once on the UI thread and posts from any other thread, so the
            // check and recreate always happen on the UI thread.
            runOnUiThread(() -> {
                // Recreating only when the colours differ stops repeated callbacks with the same
                // colours from restarting the activity. A destroyed activity is left alone.
                if (isDestroyed() || wallpaperTheme.getExtrasColors() == colorsStyle) return;
                colorsStyle = wallpaperTheme.getExtrasColors();
                recreate();
            });
        }

        /** A text colour chosen in the settings builds this home screen again, as a wallpaper does. */
        @Override
        public void onDarkTextChanged() {
            onWallpaperUpdated();
        }

        @Override
        public void onPendingChangeToggled() {
        }
    };

    /** The wallpaper's offsets follow the shift-wallpaper setting. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The window token exists only once the window is attached, so the offset is applied here
        // and not in onCreate.
        wallpaperTheme.applyShiftOffset(getWindow().getDecorView().getWindowToken());
    }

    @Override
    public void onDestroy() {
        // Both listeners are removed so the shared controllers stop calling this destroyed
        // activity. dimensions is still null if showHome never ran.
        wallpaperTheme.removeListener(wallpaperListener);
        if (dimensions != null)
            dimensions.removeListener(swapListener);
        super.onDestroy();
    }

    private static <T> T get(Koin koin, Class<T> type) {
        // The lookup uses no qualifier and no parameters; Koin throws when the type has no
        // definition.
        return koin.get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /** The root of the home screen's own layout. */
    public View contentRoot() {
        return findViewById(R.id.home_root);
    }

    /** Keeps the search toolbar above the list before it slides in or out. */
    public void syncToolbarState() {
        findViewById(R.id.toolbar_box).bringToFront();
    }
}
