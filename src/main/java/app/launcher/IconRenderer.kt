package app.launcher

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import java.net.URL

/** Loads a request's picture and draws it over the request's background colour. */
object IconRenderer {
    class Result(val bitmap: Bitmap?)

    /** Reads the picture behind an address; null when it cannot be read. */
    class Loader {
        fun load(url: String): Bitmap? = try {
            // This is a blocking read. On the main thread, a network address throws, and the catch
            // turns that into null, as it does for an unreachable address. decodeStream also gives
            // null for data it cannot decode.
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    /** The picture, or no bitmap when the address is missing or unreadable; flags are the callers' default-argument mask. */
    fun render(loader: Loader, request: ImageRequest, placeholder: Drawable?, flags: Int): Result {
        val picture = request.url?.let { loader.load(it) } ?: return Result(null)
        // The bitmap is the picture's own size: a 48×48 picture gives a 48×48 ARGB bitmap of 9216
        // bytes.
        val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background is drawn first, so the picture's transparent pixels show the background
        // colour.
        canvas.drawColor(request.colors.background)
        canvas.drawBitmap(picture, 0f, 0f, null)
        return Result(bitmap)
    }
}
