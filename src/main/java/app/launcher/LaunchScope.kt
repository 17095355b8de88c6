package app.launcher

import android.widget.EditText

/** After the search field launched its selected entry: the field is emptied and left. */
class LaunchScope(val field: EditText, val lastLaunch: HolderRef<ActionHolder>) {
    fun launchSelected() {
        // The text is cleared before focus leaves, so the field ends empty and unfocused.
        field.text.clear()
        field.clearFocus()
    }
}
