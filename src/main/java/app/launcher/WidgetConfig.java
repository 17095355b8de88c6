package app.launcher;

/** The settings a widget modifier is made from. */
public interface WidgetConfig {
}
