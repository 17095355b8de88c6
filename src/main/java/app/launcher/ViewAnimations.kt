package app.launcher

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/** Entrance animations of views. */
object ViewAnimations {
    /** Fades [view] in and starts the animation; the returned animator ends when the view is shown. */
    @JvmStatic
    fun animate(view: View): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300L).also { it.start() }
}
