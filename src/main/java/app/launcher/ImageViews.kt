package app.launcher

import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.Job

/** A row's icon load: the loaded result it keeps, and the image view it fades into. */
class ImageViews {
    class ViewHolder(private val loader: suspend () -> Drawable) {
        var drawable: Drawable? = null
        var loaded = false

        /**
         * The loader runs anew on every call; storing the result in drawable and loaded is left to
         * the caller.
         */
        suspend fun loadDrawable(): Drawable = loader()
    }

    class ImageTarget(val view: ImageView) {
        var loadJob: Job? = null
    }
}
