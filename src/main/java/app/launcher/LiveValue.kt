/*
 * Holds a value and synchronously calls every observer on each set; a new observer gets the
 * current value at once.
 */
package app.launcher

/** A value whose observers hear each change. */
class LiveValue<T>(initial: T) {
    private val observers = ArrayList<(T) -> Unit>()

    var value: T = initial
        set(v) {
            field = v
            // Loops over a copy, so observers may unregister during the call.
            for (o in observers.toList()) o(v)
        }

    fun observeForever(observer: (T) -> Unit) {
        observers.add(observer)
        observer(value)
    }

    fun removeObserver(observer: (T) -> Unit) {
        observers.remove(observer)
    }
}
