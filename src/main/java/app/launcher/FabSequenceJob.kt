/*
 * Plays a flip sequence on a floating action button. A start sound and a coin animation run as
 * child coroutines while a scale animation plays. After that come an end sound, a vibration, and
 * three rotation animations, one after another. Each Android animation becomes a suspension point:
 * a listener resumes the continuation, so each step waits for the previous one. One MediaPlayer is
 * shared by both sound jobs and released in the finally block.
 */
package app.launcher

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import dralalio.launcher.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.*
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Coroutine body for the flip sequence. Runs:
 *   1. start sound and coin animation while the scale animation plays
 *   2. once the scale animation ends, both are cancelled and the end sound starts
 *   3. haptic
 *   4. rotate X back to 0
 *   5. wait 800ms
 *   6. flatten X to 90 and swap the icon
 *   7. open X from -90 back to 0
 *   8. wait for the end sound, then release the player
 */
class FabSequenceJob(
    private val fab: FloatingActionButton,
    private val slot: Int,
    private val settings: FlipConfigProvider,
    private val preferences: SharedPreferences,
    private val velocity: Float,
    private val acceleration: Float,
    private val haptics: HapticFeedbackController,
    private val originalIcon: Drawable
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Both sound jobs use this one player, so the start job is cancelled before the end job is
        // launched.
        val mediaPlayer = MediaPlayer()

        // Inside with(scope), launch makes the sound and coin jobs children of the caller's scope.
        with(scope) {
            try {
                val startSound = launch { FabStartSoundJob(mediaPlayer, fab).invoke() }
                val coin = launch { CoinFlipAnimation(preferences, fab, slot, settings).invoke(this) }

                val scaleAnimation = ScaleAnimation(velocity, acceleration)
                scaleAnimation.addUpdateListener(FabScaleUpdateListener(fab))
                scaleAnimation.start()
                // Plain suspendCoroutine does not react to cancellation, so the sequence stays
                // here until the end listener resumes it.
                suspendCoroutine<Unit> { cont ->
                    scaleAnimation.addEndListener(ResumeOnScaleEndListener(cont))
                }
                // Cancelling both jobs here limits the coin animation and start sound to the
                // length of the scale animation.
                coin.cancel()
                startSound.cancel()

                // the end sound only starts once the scale animation has finished
                val endSound = launch { FabEndSoundJob(mediaPlayer, fab).invoke() }

                haptics.vibrate()
                // note that endSound is still running!

                ObjectAnimator.ofFloat(fab, View.ROTATION_X, 0f).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 50
                    start()
                    // The coroutine suspends only while the animator reports running, so an
                    // animator that has already stopped after start() cannot leave it waiting for
                    // an end event.
                    if (isRunning) {
                        suspendCancellableCoroutine<Unit> { cont ->
                            addListener(ResumeOnAnimationEndListener(cont))
                            addListener(ResumeOnAnimationCancelListener(cont))
                            // If the sequence is cancelled, the rotation is cancelled with it
                            // instead of finishing on its own.
                            cont.invokeOnCancellation { cancel() }
                        }
                    }
                }
                // Keeps the current face shown for 800 ms before the second flip; cancellation can
                // interrupt this wait.
                delay(800)

                val drawable = originalIcon

                // Turning from 0 to 90 degrees leaves the button edge-on, so the icon swap in
                // onAnimationEnd happens while the face is not visible.
                suspendCancellableCoroutine<Unit> { cont ->
                    ObjectAnimator.ofFloat(fab, View.ROTATION_X, 0f, 90f).apply {
                        interpolator = LinearInterpolator()
                        duration = 80
                        addListener(object : Animator.AnimatorListener {
                            // This does not resume the continuation, because cancellation already
                            // reaches the coroutine through invokeOnCancellation.
                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                fab.setImageDrawable(drawable)
                                // Animator.cancel() is followed by onAnimationEnd, so the isActive
                                // check avoids resuming a continuation that was already cancelled.
                                if (cont.isActive) cont.resume(Unit)
                            }

                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        })
                        start()
                        cont.invokeOnCancellation {
                            cancel()
                        }
                    }
                }

                // Starting from -90 rather than 90 makes the new face open from the opposite edge,
                // completing the flip.
                suspendCancellableCoroutine<Unit> { cont ->
                    ObjectAnimator.ofFloat(fab, View.ROTATION_X, -90f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 80
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                if (cont.isActive) cont.resume(Unit)
                            }

                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        })
                        start()
                        cont.invokeOnCancellation { cancel() }
                    }
                }

                // make sure to wait for endSound to stop.
                endSound.join()
            } finally {
                // The player is released only after the end sound has finished with it, or when the
                // sequence is cancelled on the way.
                mediaPlayer.release()
            }
        }
    }

    /**
     * Plays the start sound resource through the shared player on the main dispatcher.
     */
    class FabStartSoundJob(
        private val mediaPlayer: MediaPlayer,
        private val fab: FloatingActionButton
    ) {
        suspend operator fun invoke() = withContext(Dispatchers.Main) {
            MediaPlaybackCoroutine(mediaPlayer, fab.resources, R.raw.cf_start).invoke()
        }
    }

    /**
     * Plays the end sound resource through the same player; the sequence joins this job before the
     * player is released.
     */
    class FabEndSoundJob(
        private val mediaPlayer: MediaPlayer,
        private val fab: FloatingActionButton) {
        suspend operator fun invoke() {
            withContext(Dispatchers.Main) {
                MediaPlaybackCoroutine(mediaPlayer, fab.resources, R.raw.cf_end).invoke()
            }
        }
    }
}
