package app.launcher

/** A request to refresh the home widget: the widget it asks for. */
class WidgetRequest2(val widgetRequest: WidgetRequest)
