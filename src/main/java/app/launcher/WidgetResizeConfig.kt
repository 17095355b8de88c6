package app.launcher

/** A widget's height shown on the popup's slider: its range, its value and who hears of changes. */
class WidgetResizeConfig(val state: State, val listener: Listener?) {
    class Size(val min: Float, val max: Float)
    /**
     * Nothing here keeps value between min and max.
     */
    class State(val size: Size, val value: Float)

    /**
     * With a null listener, slider changes go unheard.
     */
    interface Listener {
        fun onResize(value: Float)
    }
}
