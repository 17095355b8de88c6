package app.launcher

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** The colour a theme attribute of this context's theme points at. */
fun Context.resolveColorAttribute(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // A theme attribute that points at a colour resource gives its id; otherwise data already
    // holds the colour itself.
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
