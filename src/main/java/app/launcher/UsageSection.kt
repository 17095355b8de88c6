package app.launcher

/** The home view's section of items ranked by usage. */
object UsageSection
