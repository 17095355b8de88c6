package app.launcher;

import android.graphics.Typeface;

/** Gives the launcher's font for the popup's chips. */
public interface FlipConfigProvider {
    FontProvider getFontProvider();

    /** The launcher's font in a weight and style. */
    interface FontProvider {
        Typeface getTypeface(boolean medium, boolean large);
    }
}
