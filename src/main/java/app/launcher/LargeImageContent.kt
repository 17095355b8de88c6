/*
 * Fills a sheet dialog's content view with one drawable.
 */
package app.launcher

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

/** Shows [image] as a sheet's content. */
class LargeImageContent(private val image: Drawable?) : (SimpleSheetDialog, View) -> Unit {
    /**
     * The view must be an ImageView or the cast throws; a null image clears it.
     */
    override fun invoke(dialog: SimpleSheetDialog, view: View) {
        (view as ImageView).setImageDrawable(image)
    }
}
