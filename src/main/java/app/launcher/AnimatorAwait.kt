package app.launcher

import android.view.View
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Suspends until the started animation ends or is cancelled; cancelling the caller cancels the animation. */
suspend fun ViewPropertyAnimatorCompat.awaitEnd() = suspendCancellableCoroutine<Unit> { continuation ->
    setListener(object : ViewPropertyAnimatorListenerAdapter() {
        override fun onAnimationEnd(view: View) {
            // Cleared first so the listener does not fire for later animations on the view.
            setListener(null)
            // End follows cancel, so only the first call resumes.
            if (continuation.isActive) continuation.resume(Unit)
        }

        override fun onAnimationCancel(view: View) = onAnimationEnd(view)
    })
    // Cancelling the caller stops the animation, which then calls the listener.
    continuation.invokeOnCancellation { cancel() }
}
