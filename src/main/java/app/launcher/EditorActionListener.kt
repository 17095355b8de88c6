package app.launcher

import android.view.KeyEvent
import android.widget.TextView

/**
 * Runs the action for the given IME actions and, when handleEnter is set, for the enter key; the
 * action's result says whether the event was consumed.
 */
class EditorActionListener(
    val actions: IntArray,
    val handleEnter: Boolean,
    val action: () -> Boolean,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // event is null for plain IME actions, so the enter key counts only when a key event comes
        // with it.
        val enter = handleEnter && event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        // Key-up and other non-down events are refused, so one press runs the action only once.
        if (event != null && event.action != KeyEvent.ACTION_DOWN) return false
        return if (actionId in actions || enter) action() else false
    }
}
