package app.launcher

import android.content.Context

/** Fills the two-part string [id] (such as "%1$s · %2$s") with [first] and [second]. */
fun Context.format(id: Int, first: CharSequence, second: CharSequence): String = getString(id, first, second)

/** Fills the two-part string [id] with the strings [first] and [second]. */
fun Context.format(id: Int, first: Int, second: Int): String = format(id, getText(first), getText(second))
