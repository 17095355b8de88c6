package app.launcher

/** What a shortcut item is built with. */
class ShortcutDependencies(val source: Any?, val options: Any?)
