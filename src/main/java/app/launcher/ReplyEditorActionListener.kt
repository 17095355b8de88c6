/*
 * Connects the reply field's keyboard action to QuickReplyView.sendReply.
 */
package app.launcher

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The keyboard's send key sends the typed reply. */
class ReplyEditorActionListener(private val view: QuickReplyView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false so the field handles them as usual; true marks the send as
        // consumed.
        if (actionId != EditorInfo.IME_ACTION_SEND) return false
        view.sendReply(view.replyInput.text)
        return true
    }
}
