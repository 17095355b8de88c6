package app.launcher

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.graphics.BitmapFactory

/** Reads the wallpaper's colours (or takes the given ones) and derives the palette and the dark flags. */
class WallpaperUpdate(
    private val wallpaperManager: WallpaperManager,
    private val useMaterialYou: Boolean,
    private val wallpaperColor: WallpaperColors?,
    private val homeSource: Int,
    private val lockSource: Int
) {
    class Result(val palette: WallpaperPalette, val darkBackground: Boolean, val darkText: Boolean)

    fun compute(): Result? {
        /**
         * The given colours come first, then the home and lock wallpapers, then the home image;
         * the result is null only when all of them fail.
         */
        val colors = wallpaperColor ?: read(homeSource) ?: read(lockSource) ?: fromFile(homeSource) ?: return null
        return Result(WallpaperPalette.fromColors(colors), WallpaperPalette.isDarkBackground(colors), WallpaperPalette.isDarkText(colors))
    }

    /**
     * Any failure counts as no colours, so the next source is tried.
     */
    private fun read(which: Int): WallpaperColors? =
        try { wallpaperManager.getWallpaperColors(which) } catch (e: Exception) { null }

    /** Where the system gives no colours, they are computed from the wallpaper image itself. */
    private fun fromFile(which: Int): WallpaperColors? {
        val file = try { wallpaperManager.getWallpaperFile(which) } catch (e: Exception) { null } ?: return null
        val bitmap = try {
            BitmapFactory.decodeFileDescriptor(file.fileDescriptor)
        } finally {
            // The file is closed whether or not decoding succeeds; a failing close is ignored.
            try { file.close() } catch (e: Exception) { }
        } ?: return null
        return WallpaperColors.fromBitmap(bitmap)
    }
}
