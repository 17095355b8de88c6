package app.launcher

import androidx.lifecycle.Observer

/** Hands each new keyboard visibility to the action. */
class KeyboardStateObserver(val action: (Boolean) -> Unit) : Observer<Boolean> {
    /**
     * Every emitted value is passed straight to the action, repeats included.
     */
    override fun onChanged(value: Boolean) = action(value)
}
