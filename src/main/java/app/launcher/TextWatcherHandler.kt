package app.launcher

import android.text.Editable
import android.text.TextWatcher

/** Filters the home list by the search field's text as it is typed. */
class TextWatcherHandler(val controller: SearchToolbarController) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // The whole text is passed after every change, so an empty field filters by the empty
        // string.
        controller.appListController.filtered.filter(s.toString())
    }
}
