package app.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Suspending waits on animators. */
object AnimatorHelper {
    /** Suspends until [animator] ends or is cancelled; returns at once when it is not running. */
    suspend fun await(animator: Animator) {
        // An animator that was never started would never end, so waiting would hang.
        if (!animator.isStarted) return
        suspendCancellableCoroutine<Unit> { cont ->
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removed so that later runs of the animator do not call this listener.
                    animation.removeListener(this)
                    if (cont.isActive) cont.resume(Unit)
                }
            })
            // Cancel also ends the animator, but by then the continuation is no longer active.
            cont.invokeOnCancellation { animator.cancel() }
        }
    }
}
