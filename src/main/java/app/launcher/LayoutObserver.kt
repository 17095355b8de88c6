package app.launcher

import androidx.lifecycle.Observer

/** Hands each new search-toolbar visibility to the action. */
class LayoutObserver(val action: (Boolean) -> Unit) : Observer<Boolean> {
    /**
     * Each emitted value goes straight to the action, repeats included.
     */
    override fun onChanged(value: Boolean) = action(value)
}
