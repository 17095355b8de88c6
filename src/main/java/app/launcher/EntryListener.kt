package app.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Shows the popup when its entry animation starts and lets it slide afterwards. */
class EntryListener(private val view: QuickReplyView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Made visible only when the animation starts, so the popup does not show before its
        // entry.
        view.rootView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Set only after entry ends, so offset changes during entry are not animated.
        view.animateOffset = true
    }
}
