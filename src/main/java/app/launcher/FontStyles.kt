package app.launcher

import android.graphics.Typeface

/** Makes the launcher's typefaces: bold or regular, medium or plain sans-serif. */
class FontStyles {
    /**
     * The flags combine: bold with medium asks for a bold sans-serif-medium.
     */
    fun createStyle(bold: Boolean, medium: Boolean): Typeface =
        Typeface.create(if (medium) "sans-serif-medium" else "sans-serif", if (bold) Typeface.BOLD else Typeface.NORMAL)
}
