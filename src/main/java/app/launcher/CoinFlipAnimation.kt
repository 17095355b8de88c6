/*
 * Plays an endless coin flip on an ImageView, alternating a numbered front face and a tinted icon
 * back face, until the given scope stops being active. Each call first bumps a flip counter in
 * SharedPreferences and uses the new count as the front face's label. A flip is four chained
 * quarter turns of ObjectAnimator on ROTATION_X, each wrapped in suspendCancellableCoroutine so
 * the coroutine waits for one animator to end before starting the next. The drawable is swapped
 * while the view is edge-on at 90 degrees, and cancelling the coroutine cancels the running
 * animator.
 */
package app.launcher

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.edit
import dralalio.launcher.R
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the view, tint and style source for one coin; the preferences are shared state, read and
 * written on every invoke.
 */
class CoinFlipAnimation(
    private val preferences: SharedPreferences,
    private val imageView: ImageView,
    @ColorInt private val tintColor: Int,
    private val config: FlipConfigProvider
) {

    /**
     * Suspends for as long as the animation runs. ObjectAnimator needs a Looper thread and touches
     * the view, so call this from the main thread.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A missing key reads as 0, so the first call ever labels the coin 1, the next call 2, and
        // so on.
        val flipCount = preferences.getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0) + 1
        // edit applies asynchronously by default, so the counter is updated in memory before the
        // animation begins but is not necessarily on disk yet.
        preferences.edit {
            putInt("dralalio.launcher.key.COIN_FLIP_COUNT", flipCount)
        }

        val frontFace = CoinDrawable(
            flipCount.toString(),
            CoinFace(tintColor, 0),
            config.flipConfig.createStyle(true, true),
            false,
            1f,
            false,
            80
        )
        val backFace = BackCoinDrawable(
            imageView.context,
            R.drawable.ic_outline_niagara_no_padding
        ).apply {
            setTint(tintColor)
        }

        val random = Random.Default

        // Randomly pick which face is shown after the first half turn
        var firstFace: Drawable = frontFace
        var secondFace: Drawable = backFace
        if (random.nextBoolean()) {
            firstFace = backFace
            secondFace = frontFace
        }

        // nextLong's upper bound is exclusive, so each quarter turn lasts 40 to 119 ms, and that
        // duration is fixed for the whole call.
        val startDuration = 80L + random.nextLong(-40L, 40L)

        // isActive is checked only between full cycles, so a scope that becomes inactive mid-cycle
        // still finishes the cycle. Cancelling the calling coroutine instead ends the loop inside
        // a suspension.
        while (scope.isActive) {
            // First quarter turn: rotate from flat to edge-on, where a face change cannot be seen.
            suspendCancellableCoroutine { continuation ->
                val animator = ObjectAnimator.ofFloat(imageView, View.ROTATION_X, 0f, 90f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = startDuration
                    it.addListener(object : AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit

                        override fun onAnimationEnd(animation: Animator) {
                            // The view is edge-on here, so the swap to secondFace is hidden.
                            imageView.setImageDrawable(secondFace)
                            // After cancel(), Android still calls onAnimationEnd; this guard keeps
                            // a cancelled continuation from being resumed.
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    it.start()
                }

                // Cancelling the coroutine stops this animator rather than leaving it running
                // against the view.
                continuation.invokeOnCancellation {
                    animator.cancel()
                }
            }

            // Rotation restarts at -90, which looks the same as 90, and returns to flat, so the
            // turn appears continuous as the new face comes into view.
            suspendCancellableCoroutine { continuation ->
                val animator = ObjectAnimator.ofFloat(imageView, View.ROTATION_X, -90f, 0f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = startDuration
                    it.addListener(object : AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit

                        override fun onAnimationEnd(animation: Animator) {
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    it.start()
                }

                continuation.invokeOnCancellation {
                    animator.cancel()
                }
            }

            // Second half of the cycle: the same two steps, swapping back to firstFace so the next
            // loop starts from it again.
            suspendCancellableCoroutine { continuation ->
                val animator = ObjectAnimator.ofFloat(imageView, View.ROTATION_X, 0f, 90f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = startDuration
                    it.addListener(object : AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit

                        override fun onAnimationEnd(animation: Animator) {
                            imageView.setImageDrawable(firstFace)
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    it.start()
                }

                continuation.invokeOnCancellation {
                    animator.cancel()
                }
            }

            suspendCancellableCoroutine { continuation ->
                val animator = ObjectAnimator.ofFloat(imageView, View.ROTATION_X, -90f, 0f).also {
                    it.interpolator = LinearInterpolator()
                    it.duration = startDuration
                    it.addListener(object : AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit

                        override fun onAnimationEnd(animation: Animator) {
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    it.start()
                }

                continuation.invokeOnCancellation {
                    animator.cancel()
                }
            }
        }
    }
}
