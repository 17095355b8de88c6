/*
 * Resumes a coroutine suspended on an animator once that animator is cancelled, so the waiting
 * code can go on.
 */
package app.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes the waiting sequence when the animator is cancelled. */
class ResumeOnAnimationCancelListener(private val continuation: CancellableContinuation<Unit>) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // Skips a continuation that was already resumed or cancelled.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
