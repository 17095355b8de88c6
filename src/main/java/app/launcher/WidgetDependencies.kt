package app.launcher

/** What a widget item is built with. */
class WidgetDependencies(val source: Any?)
