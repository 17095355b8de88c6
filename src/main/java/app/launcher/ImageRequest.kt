package app.launcher

import android.content.Context

/** A picture to load from an address, and the colours it is drawn with. */
class ImageRequest(val context: Context, val url: String?, val colors: IconColors)
