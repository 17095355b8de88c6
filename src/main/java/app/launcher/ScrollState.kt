package app.launcher

/** Whether the popup list's scroll is followed. */
class ScrollState {
    /**
     * It starts off, so scrolling is not followed until something enables it.
     */
    var enabled = false
}
