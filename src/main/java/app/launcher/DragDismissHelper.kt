package app.launcher

/** Drag-to-dismiss of the popup frame. */
class DragDismissHelper {
    /** How far a drag has gone, in pixels. */
    class DragState(val distance: Float)
}
