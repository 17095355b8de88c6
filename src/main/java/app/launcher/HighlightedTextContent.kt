package app.launcher

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

/** Shows [text] with [icon] before it as a sheet's content. */
class HighlightedTextContent(private val icon: Drawable?, private val text: String?) : (SimpleSheetDialog, View) -> Unit {
    override fun invoke(dialog: SimpleSheetDialog, view: View) {
        // The cast throws unless the sheet's content view is a TextView.
        val textView = view as TextView
        textView.text = text
        // Start side, so RTL layouts put the icon on the right; a null icon shows none.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }
}
