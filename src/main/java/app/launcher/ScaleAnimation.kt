package app.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

/**
 * A toss: the value starts at 0 moving at [velocity] (px/s, negative is up) and falls back to 0 under
 * [acceleration] (px/s²); it ends when it is back at 0.
 */
class ScaleAnimation(private val velocity: Float, private val acceleration: Float) {
    /**
     * Solving v·t + a·t²/2 = 0 gives t = -2v/a. For v -1000 and a 4000 that is 0.5 s. It is 0 when
     * v and a share a sign.
     */
    private val flightTime = maxOf(0f, -2f * velocity / acceleration)
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = (flightTime * 1000).toLong()
        interpolator = LinearInterpolator()
    }

    fun addUpdateListener(listener: UpdateListener) {
        animator.addUpdateListener {
            // The linear fraction times flightTime is the elapsed time in seconds, so the value
            // traces the toss curve.
            val t = it.animatedFraction * flightTime
            listener.onUpdate(velocity * t + acceleration * t * t / 2)
        }
    }

    fun addEndListener(listener: EndListener) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = listener.onEnd()
        })
    }

    fun start() = animator.start()

    fun interface UpdateListener {
        fun onUpdate(value: Float)
    }

    fun interface EndListener {
        fun onEnd()
    }
}
