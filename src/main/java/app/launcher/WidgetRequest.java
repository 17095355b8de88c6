package app.launcher;

import android.appwidget.AppWidgetProviderInfo;

/** A widget to place: its request type, its provider and the home widget's settings. */
public final class WidgetRequest {
    /**
     * Every field is final and kept exactly as passed.
     */
    public final int type;
    public final AppWidgetProviderInfo info;
    public final SwapWidgetConfig config;

    /**
     * No argument is checked, so null is kept.
     */
    public WidgetRequest(int type, AppWidgetProviderInfo info, SwapWidgetConfig config) {
        this.type = type;
        this.info = info;
        this.config = config;
    }
}
