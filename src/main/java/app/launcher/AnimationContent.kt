/*
 * Binds a sheet's Lottie view to the given animation when the sheet's content view is set up. It
 * applies looping and autoplay, and calls back with the view once the composition loads.
 */
package app.launcher

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import dralalio.launcher.R

/** Shows the Lottie animation [animationRes] as a sheet's content. */
class AnimationContent(
    private val animationRes: Int,
    private val onAnimationLoaded: (View) -> Unit,
    private val loop: Boolean,
    private val autoPlay: Boolean
) : (SimpleSheetDialog, View) -> Unit {
    override fun invoke(dialog: SimpleSheetDialog, view: View) {
        val animation = view.findViewById<LottieAnimationView>(R.id.animation_view)!!
        animation.setAnimation(animationRes)
        // Zero repeats plays the animation once; INFINITE loops until it is stopped.
        animation.repeatCount = if (loop) LottieDrawable.INFINITE else 0
        animation.addLottieOnCompositionLoadedListener { onAnimationLoaded(animation) }
        if (autoPlay) animation.playAnimation()
    }
}
