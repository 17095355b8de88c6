package app.launcher

import androidx.annotation.ColorInt

/** A coin's face colour and its inset from the drawable's bounds, in pixels. */
class CoinFace(@ColorInt val color: Int, val insets: Int)
