package app.launcher

import android.graphics.Typeface

/** The typefaces the launcher draws its own text with (the coin's number and the popup's chips among them). */
class FlipConfigProvider {
    /**
     * The one FontStyles that every typeface here is made from.
     */
    val flipConfig = FontStyles()

    /** The launcher's font in a weight and size, for the popup's chips. */
    val fontProvider = FontProvider { medium, large -> flipConfig.createStyle(large, medium) }

    fun interface FontProvider {
        /**
         * Arguments arrive as (medium, large); fontProvider hands them to createStyle in the order
         * (large, medium).
         */
        fun getTypeface(medium: Boolean, large: Boolean): Typeface
    }
}
