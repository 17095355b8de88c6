/*
 * Blinks two views in turn: the first after 800 ms, the second 300 ms later.
 */
package app.launcher

import android.view.View
import kotlinx.coroutines.delay

private class ViewBlinker(private val firstView: View, private val secondView: View) {
    suspend fun run() {
        delay(800L)
        Highlighter.blink(firstView)
        delay(300L)
        Highlighter.blink(secondView)
    }
}
