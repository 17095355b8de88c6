package app.launcher

import android.view.View
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Fades the view out to transparent; the result completes when the animation ends. */
fun View.fadeOut(duration: Long = 200): Deferred<Unit> = fadeTo(0f, duration)

/** Shows the view and fades it in from transparent; the result completes when the animation ends. */
fun View.fadeIn(duration: Long = 200): Deferred<Unit> {
    // Alpha is reset before showing, so the view never appears at its old alpha.
    alpha = 0f
    visibility = View.VISIBLE
    return fadeTo(1f, duration)
}

private fun View.fadeTo(alpha: Float, duration: Long): Deferred<Unit> {
    val done = CompletableDeferred<Unit>()
    // withEndAction runs only on a normal end, so a cancelled fade leaves done incomplete.
    animate().alpha(alpha).setDuration(duration).withEndAction { done.complete(Unit) }.start()
    return done
}
