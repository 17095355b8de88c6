/*
 * Applies a ColorStateList as an ImageView's image tint through ImageViewCompat, as a static
 * method that Java callers can reach.
 */
package app.launcher

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

object ColorStateLists {
    @JvmStatic
    fun setTint(view: ImageView, tint: ColorStateList) = ImageViewCompat.setImageTintList(view, tint)
}
