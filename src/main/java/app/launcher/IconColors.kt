package app.launcher

/** The two colours an image request is drawn with: the picture's own and the one behind it. */
class IconColors(val foreground: Int, val background: Int)
