/*
 * Hides a view, waits 600 ms, loads a drawable using the context of another view, fills an icon
 * and caption, then starts an 800 ms entry animation from Interpolators centered on that icon.
 */
package app.launcher

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.delay

suspend fun revealIcon(
  revealedView: View,
  drawableLoader: suspend (Context) -> Drawable,
  contextView: View,
  iconImage: AppCompatImageView,
  caption: TextView,
  text: CharSequence
) {
  // Hidden first so its new content stays unseen until the animation starts and the listener shows
  // it.
  revealedView.visibility = View.INVISIBLE

  // This delay is cancellable, so cancelling the coroutine here leaves the view invisible and
  // nothing loaded.
  delay(600)

  val drawable = drawableLoader(contextView.context)

  iconImage.setImageDrawable(drawable)
  caption.text = text

  // The reveal is centered on the icon.
  val revealAnimator = Interpolators.createEntry(
    revealedView,
    (iconImage.x + iconImage.width / 2f).toInt(),
    (iconImage.y + iconImage.height / 2f).toInt()
  ).apply {
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
        // Made visible at animation start, not before, so the reveal is the first thing seen.
        revealedView.visibility = View.VISIBLE
      }

      override fun onAnimationEnd(animation: Animator) {
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationRepeat(animation: Animator) {
      }

    })
    duration = 800
  }
  revealAnimator.start()
}
