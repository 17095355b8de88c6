package app.launcher;

/**
 * The home screen's dimensions (HomeScreenLayout): listeners hear when they are bound, when the
 * layout changes and when the insets change.
 */
public interface DimensionsListener {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getDefaultTopPadding();

    int computeTopPadding(int topPadding);

    int getRemainingHeight(int screenHeight, int bottomMargin);

    int computeItemOffset(int centerY, int itemHeight);

    int computeCellHeight();

    void updateHeight(int height);

    boolean updateInsets(androidx.core.view.WindowInsetsCompat insets);

    int getMaxTopInset();

    int getTopPadding();

    int getFavoritesTopPadding();

    int getMaxTopMargin();

    int getToolbarBoxMarginVertical();

    int getToolbarHeight();

    int getToolbarTotalHeight();

    /** Where the search toolbar starts: below the top inset and the toolbar box's own margin. */
    default int getTopOffset() {
        // For example, a top inset of 63 and a margin of 12 put the toolbar at 75.
        return getMaxTopInset() + getToolbarBoxMarginVertical();
    }

    int getScreenHeight();

    /** Where the bottom inset begins: the screen height less the bottom workspace margin. */
    int getBottomInset();

    float getDensity();

    androidx.core.graphics.Insets getWorkspaceMargins();

    androidx.core.graphics.Insets getInsetMargins();

    void refreshDensity();

    boolean isSwapClockWithWidget();

    int getSideInset();

    void setSideInset(int sideInset);

    android.util.Size getWidgetSize(android.appwidget.AppWidgetProviderInfo info);

    CallbackHost.Callbacks getCallbacks();

    void setFavoritesTopPadding(int topPadding);

    void onLayoutReset();

    boolean hasTopInsetOverflow();

    /**
     * Every callback defaults to doing nothing, so a listener overrides only the events it needs.
     */
    interface Listener {
        default void onBind(DimensionsListener dimensions) {
        }

        default void onBeforeLayout() {
        }

        default void onLayoutChanged() {
        }

        default void onInsetsChanged() {
        }
    }
}
