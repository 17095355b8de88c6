/*
 * Works out the vertical layout of the home screen (top padding, a separate favorites top padding,
 * toolbar height, cell height and item offsets) from the screen height, window insets, display
 * density and the header preferences. updateInsets fills workspaceMargins, insetTop and
 * insetMargins, and updateHeight reads them. Until updateInsets runs, those margins are
 * Insets.NONE and insetTop is 0. The clock, calendar, battery, weather and swap flags are read in
 * the constructor and kept in sync by the preference listener. Each flag change re-clamps the
 * favorites padding, saves it as a fraction of the default padding and notifies the registered
 * listeners.
 */
package app.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.Size;

import androidx.core.graphics.Insets;
import androidx.core.math.MathUtils;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import dralalio.launcher.R;

import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeScreenLayout implements SharedPreferences.OnSharedPreferenceChangeListener, DimensionsListener {
    public static final Companion Companion = new Companion();
    public final FeedRepository gridProvider;
    /**
     * Copy-on-write, so a listener may add or remove listeners while a notification loop is
     * iterating without causing a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<DimensionsListener.Listener> listeners;
    public final SharedPreferences preferences;
    /**
     * System gesture insets when FeatureFlags.insetMarginsEnabled is set, otherwise Insets.NONE.
     * Only the top is used for margins, and left/right feed hasTopInsetOverflow.
     */
    public Insets insetMargins;
    /**
     * Top edge of the IME insets from the last updateInsets. Remembering it lets onInsetsChanged
     * fire only when it actually changes.
     */
    public int insetTop;
    public int screenHeight;
    public int sideInset;
    public float density;

    /**
     * Derived by clampTopPadding on every updateHeight. A change in value is what triggers
     * onBeforeLayout and onLayoutChanged.
     */
    public int topPadding;
    /**
     * User-adjustable padding, persisted as a ratio to getDefaultTopPadding so it can be rescaled
     * when the height changes.
     */
    public int favoritesTopPadding;
    public int toolbarHeight;
    public WindowInsetsCompat windowInsets;
    /**
     * System bars combined with the display cutout; bottom is used as the bottom margin
     * throughout.
     */
    public Insets workspaceMargins;
    public int toolbarBoxMarginVertical;
    public final Context context;

    /**
     * The header flags below only choose the minimum favorites padding in computeTopPadding; their
     * defaults match those used in onSharedPreferenceChanged.
     */
    public boolean showClock;

    public boolean showCalendar;

    public boolean showBattery;

    public boolean weatherEnabled;

    public boolean swapClockWithWidget;

    public HomeScreenLayout(Context context, SharedPreferences preferences, FeedRepository gridProvider) {
        this.context = context;
        this.preferences = preferences;
        this.gridProvider = gridProvider;
        this.listeners = new CopyOnWriteArrayList();
        this.density = this.context.getResources().getDisplayMetrics().density;
        this.workspaceMargins = Insets.NONE;
        this.insetMargins = Insets.NONE;
        showClock = preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true);
        showCalendar = preferences.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", true);
        showBattery = preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false);
        weatherEnabled = preferences.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false);
        swapClockWithWidget = preferences.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false);
        // Pass-through callbacks: insets are returned unchanged and the other hooks do nothing.
        callbacks = new CallbackHost.Callbacks() {
            @Override
            public void onLayoutChanged() {

            }

            @Override
            public WindowInsetsCompat transformInsets(WindowInsetsCompat windowInsets2) {
                return windowInsets2;
            }

            @Override
            public void onInsetsChanged() {

            }
        };
        // Registered last, so every flag is set before any change callback can read it.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public int getDefaultTopPadding() {
        // Bounds the current topPadding between two dimens; the result is the denominator for the
        // persisted favorites ratio.
        return MathUtils.clamp(this.topPadding, DimenResolver.getDimensionPixelSize(this.context, R.dimen.favorites_top_padding_min_default), DimenResolver.getDimensionPixelSize(this.context, R.dimen.home_screen_top_padding_max));
    }

    @Override
    public int computeTopPadding(int topPadding) {
        int minPaddingRes;
        // Clock plus at least one other header item uses the default minimum; any other non-empty
        // header uses the single-row minimum. An empty header, or a swapped clock, uses
        // favorites_top_padding_min. For example, clock only gives single-row.
        boolean hasHeader = this.showClock || this.showCalendar || this.showBattery || this.weatherEnabled;
        if (hasHeader && !this.swapClockWithWidget) {
            if (this.showClock && (this.showCalendar || this.showBattery || this.weatherEnabled)) {
                minPaddingRes = R.dimen.favorites_top_padding_min_default;
            } else {
                minPaddingRes = R.dimen.favorites_top_padding_min_single_row;
            }
        } else {
            minPaddingRes = R.dimen.favorites_top_padding_min;
        }

        int minPadding = DimenResolver.getDimensionPixelSize(this.context, minPaddingRes);

        // Space left under the larger top margin and above the bottom margin, e.g. 2000 - 80 - 100
        // = 1820.
        int maxPadding = this.screenHeight - getMaxTopMargin() - this.workspaceMargins.bottom;

        // On very short screens the maximum is raised to the minimum, so the clamp range stays
        // ordered and the result is at least minPadding.
        if (maxPadding < minPadding) {
            maxPadding = minPadding;
        }

        return MathUtils.clamp(topPadding, minPadding, maxPadding);
    }


    /**
     * Starts from half the height above the bottom margin minus 150 dp, then floors it at
     * marginBottom and the min dimen and caps it at the max dimen. The cap is applied last, so it
     * wins if the bounds conflict. With height 2000, margin 100 and density 2.75: 950 - 412.5 =
     * 537.5, which rounds to 538 before the dimen bounds.
     */
    public int clampTopPadding(int screenHeight, int marginBottom) {
        float relative = 0.5f;
        float density = this.density;
        int constant = -150;
        int defaultTopPadding = MathKt.roundToInt(((screenHeight - marginBottom) * relative) + (constant * density));
        defaultTopPadding = defaultTopPadding < marginBottom ? marginBottom : defaultTopPadding;
        int minPadding = DimenResolver.getDimensionPixelSize(this.context, R.dimen.home_screen_top_padding_min);
        defaultTopPadding = defaultTopPadding < minPadding ? minPadding : defaultTopPadding;
        int maxPadding = DimenResolver.getDimensionPixelSize(this.context, R.dimen.home_screen_top_padding_max);
        defaultTopPadding = defaultTopPadding > maxPadding ? maxPadding : defaultTopPadding;
        return defaultTopPadding;
    }

    @Override
    public int getRemainingHeight(int screenHeight, int bottomMargin) {
        int clampedTopPadding = clampTopPadding(screenHeight, bottomMargin);
        return screenHeight - clampedTopPadding - bottomMargin;
    }

    @Override
    public int computeItemOffset(int centerY, int itemHeight) {
        int marginBottom = this.workspaceMargins.bottom;
        int screenHeightPadded = this.screenHeight - (getMaxTopInset() + (int) (this.density * 64.0f));
        int result = Math.max(centerY - itemHeight / 2, Math.max(marginBottom, Math.min(this.topPadding + this.workspaceMargins.bottom, centerY)));
        int constrainedBottom = screenHeightPadded - itemHeight;
        // Raising constrainedBottom to marginBottom keeps the final result at or above
        // marginBottom even when the item is taller than the space.
        if (constrainedBottom < marginBottom) {
            constrainedBottom = marginBottom;
        }
        if (result > constrainedBottom) {
            result = constrainedBottom;
        }
        return result;
    }

    @Override
    public int computeCellHeight() {
        float density = this.density;
        // Height minus the larger top inset, 64 dp and the bottom margin, clamped to 80–500 dp. At
        // density 2.75, 2000 - (80 + 176 + 100) = 1644, which is capped to 1375.
        return MathUtils.clamp(this.screenHeight - (getMaxTopInset() + ((int) (density * 64.0f)) + this.workspaceMargins.bottom), (int) (density * 80.0f), (int) (density * 500.0f));
    }

    @Override
    public void updateHeight(int height) {
        AppLogger.info("onHeightOrInsetsChanged");
        this.screenHeight = height;
        this.toolbarBoxMarginVertical = (int) DimenResolver.getDimension(this.context, R.dimen.toolbar_box_margin_vertical);
        // The TypedArray is recycled in finally so it is released even if reading the dimension
        // throws.
        TypedArray typedArray = this.context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        float actionBarSize;
        try {
            actionBarSize = typedArray.getDimension(0, 0.0f);
        } finally {
            typedArray.recycle();
        }
        this.toolbarHeight = ((int) actionBarSize) + DimenResolver.getDimensionPixelSize(this.context, R.dimen.material8);
        // topPadding must be updated before getDefaultTopPadding reads it. The saved ratio (1.0
        // when unset) then rescales it: for example, a default of 538 × 0.8 = 430.4 rounds to 430
        // and is then clamped.
        int prevTopPadding = this.topPadding;
        this.topPadding = clampTopPadding(this.screenHeight, this.workspaceMargins.bottom);
        float topPaddingPercentage = this.preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 1.0f);
        int defaultTopPadding = getDefaultTopPadding();
        this.favoritesTopPadding = computeTopPadding(MathKt.roundToInt(defaultTopPadding * topPaddingPercentage));

        // onBind reaches every listener on every call; layout callbacks follow only when
        // topPadding actually changed.
        for (DimensionsListener.Listener listener : this.listeners) {
            listener.onBind(this);
        }

        if (this.topPadding != prevTopPadding) {
            AppLogger.info("onTopPaddingChanged");
            for (DimensionsListener.Listener listener : this.listeners) {
                listener.onBeforeLayout();
                listener.onLayoutChanged();
            }
        }
    }

    @Override
    public void addListener(DimensionsListener.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(DimensionsListener.Listener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public boolean updateInsets(WindowInsetsCompat insets) {
        // Returns true when the new insets differ from the previous ones, so the first call with
        // non-null insets returns true.
        WindowInsetsCompat prevWindowInsets = this.windowInsets;
        this.windowInsets = insets;
        this.workspaceMargins = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        int top = imeInsets.top;
        // Listeners are notified before insetMargins is reassigned below, so during
        // onInsetsChanged they still see the previous gesture insets.
        if (this.insetTop != top) {
            this.insetTop = top;
            for (DimensionsListener.Listener listener : this.listeners) {
                listener.onInsetsChanged();
            }
        }
        this.insetMargins = FeatureFlags.insetMarginsEnabled
                ? insets.getInsets(WindowInsetsCompat.Type.systemGestures())
                : Insets.NONE;
        return !Intrinsics.areEqual(prevWindowInsets, insets);
    }

    @Override
    public int getMaxTopInset() {
        // Uses the IME top inset, unlike getMaxTopMargin, which uses the gesture inset.
        return Math.max(this.workspaceMargins.top, this.insetTop);
    }

    @Override
    public int getTopPadding() {
        return this.topPadding;
    }

    @Override
    public int getFavoritesTopPadding() {
        return this.favoritesTopPadding;
    }

    @Override
    public int getMaxTopMargin() {
        return Math.max(this.workspaceMargins.top, this.insetMargins.top);
    }

    @Override
    public int getToolbarBoxMarginVertical() {
        return this.toolbarBoxMarginVertical;
    }

    @Override
    public int getToolbarHeight() {
        return this.toolbarHeight;
    }

    @Override
    public int getToolbarTotalHeight() {
        return this.toolbarHeight + DimenResolver.getDimensionPixelSize(this.context, R.dimen.toolbar_padding_size);
    }

    @Override
    public int getScreenHeight() {
        return this.screenHeight;
    }

    @Override
    public int getBottomInset() {
        // A y position where the bottom margin starts, not the margin size: 2000 - 100 = 1900.
        return this.screenHeight - this.workspaceMargins.bottom;
    }

    @Override
    public float getDensity() {
        return this.density;
    }

    @Override
    public Insets getWorkspaceMargins() {
        return this.workspaceMargins;
    }

    @Override
    public Insets getInsetMargins() {
        return this.insetMargins;
    }

    @Override
    public void refreshDensity() {
        float currentDensity = this.context.getResources().getDisplayMetrics().density;
        // Only the stored density changes. Paddings computed with the old value remain until the
        // next updateHeight.
        if (currentDensity == this.density) {
            return;
        }
        float prevDensity = this.density;
        this.density = currentDensity;

        AppLogger.info(
                MessageBuilder.startWith("dp pixel size changed from ")
                        .append(prevDensity)
                        .append(" to ")
                        .append(this.density)
                        .toString()
        );
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A null key, which Android can send when the preferences are cleared, is ignored.
        if (key == null) {
            return;
        }
        switch (key) {
            case "dralalio.launcher.key.SHOW_CLOCK":
                this.showClock = preferences.getBoolean(key, true);
                // Re-clamps the current favorites padding against the minimum for the new header,
                // then persists it and notifies listeners.
                setFavoritesTopPadding(computeTopPadding(this.favoritesTopPadding));
                break;
            case "dralalio.launcher.key.SHOW_CALENDAR":
                this.showCalendar = preferences.getBoolean(key, true);
                setFavoritesTopPadding(computeTopPadding(this.favoritesTopPadding));
                break;
            case "dralalio.launcher.key.SHOW_BATTERY":
                this.showBattery = preferences.getBoolean(key, false);
                setFavoritesTopPadding(computeTopPadding(this.favoritesTopPadding));
                break;
            case "dralalio.launcher.key.WEATHER_ENABLED":
                this.weatherEnabled = preferences.getBoolean(key, false);
                setFavoritesTopPadding(computeTopPadding(this.favoritesTopPadding));
                break;
            case "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET": {
                this.swapClockWithWidget = preferences.getBoolean(key, false);
                int newPadding;
                if (this.swapClockWithWidget) {
                    int topOffset = 0;
                    // The feed config must be a SwapWidgetConfig for this cast. A null config or a
                    // null offset counts as 0, so 500 with offset 120 becomes
                    // computeTopPadding(380).
                    SwapWidgetConfig swapCfg = (SwapWidgetConfig) gridProvider.getFeed().getConfig();
                    if (swapCfg != null) {
                        Integer configuredOffset = swapCfg.topOffset;
                        if (configuredOffset != null) {
                            topOffset = configuredOffset;
                        }
                    }
                    newPadding = computeTopPadding(this.favoritesTopPadding - topOffset);
                } else {
                    // Turning the swap off resets to the default padding rather than adding the
                    // offset back.
                    newPadding = getDefaultTopPadding();
                }
                setFavoritesTopPadding(newPadding);
                break;
            }
        }
    }

    @Override
    public boolean isSwapClockWithWidget() {
        return swapClockWithWidget;
    }

    @Override
    public int getSideInset() {
        return sideInset;
    }
    @Override
    public void setSideInset(int sideInset) {
        this.sideInset = sideInset;
    }

    @Override
    public Size getWidgetSize(AppWidgetProviderInfo info) {
        // The provider's minimum size is already in pixels.
        return new Size(info.minWidth, info.minHeight);
    }
    @Override public CallbackHost.Callbacks getCallbacks() { return callbacks; }
    public final CallbackHost.Callbacks callbacks;

    @Override
    public void setFavoritesTopPadding(int topPadding) {
        this.favoritesTopPadding = topPadding;
        float defaultTopPadding = getDefaultTopPadding();
        float percentage = this.favoritesTopPadding / defaultTopPadding;
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", percentage);
        editor.apply();

        for (DimensionsListener.Listener listener : this.listeners) {
            listener.onLayoutChanged();
        }
    }

    @Override
    public void onLayoutReset() {
    }

    @Override
    public boolean hasTopInsetOverflow() {
        if (!FeatureFlags.insetMarginsEnabled) return false;
        if (this.insetMargins.left == 0 && this.insetMargins.right == 0) return false;
        WindowInsetsCompat insets = this.windowInsets;
        Insets navigationBarInsets;
        if (insets == null || (navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())) == null) {
            navigationBarInsets = Insets.NONE;
        }
        return this.insetMargins.top > navigationBarInsets.top;
    }

    public static final class Companion {
    }
}
