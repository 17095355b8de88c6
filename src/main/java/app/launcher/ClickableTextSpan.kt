package app.launcher

import android.text.style.ClickableSpan
import android.view.View

/** A text link that runs [action] when tapped. */
class ClickableTextSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The tapped view is not passed on, since action takes no arguments.
        action()
    }
}
