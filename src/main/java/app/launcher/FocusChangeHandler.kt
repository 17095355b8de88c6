package app.launcher

import android.view.View

/** The search field's focus is the keyboard's state: focused, it is shown; left, it is hidden. */
class FocusChangeHandler(val controller: SearchToolbarController) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Focus shows the keyboard by setting the state directly; losing focus goes through
            // hide().
            controller.keyboardState.keyboardVisible.value = true
        } else {
            controller.keyboardState.hide()
        }
    }
}
