package app.launcher;

import android.graphics.Typeface;

import kotlin.Lazy;

/** What the clock preview in a sheet shows: the current weather, the clock's time and date texts and its typeface. */
public final class WidgetState {
    /**
     * The weather is resolved only when the preview first reads it.
     */
    public final Lazy<ConditionChange> weather;
    public final ClockFormatter clockFormatter;
    public final FontSource fontProvider;

    /**
     * All three are kept as passed and never replaced.
     */
    public WidgetState(Lazy<ConditionChange> weather, ClockFormatter clockFormatter, FontSource fontProvider) {
        this.weather = weather;
        this.clockFormatter = clockFormatter;
        this.fontProvider = fontProvider;
    }

    /** Where the clock's typeface comes from. */
    public interface FontSource {
        Fonts getFonts();
    }

    /** The typeface the clock is drawn with. */
    public static final class Fonts {
        public final Typeface clockTypeface;

        public Fonts(Typeface clockTypeface) {
            this.clockTypeface = clockTypeface;
        }
    }
}
