package app.launcher

/** A swipe on a popup row starting and ending. */
enum class StateEvent { Swiping, SwipeEnd }
