package app.launcher

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting sequence when the toss ends. */
class ResumeOnScaleEndListener(private val continuation: Continuation<Unit>) : ScaleAnimation.EndListener {
    /**
     * A Continuation may be resumed only once, so onEnd must fire only once.
     */
    override fun onEnd() = continuation.resume(Unit)
}
