package app.launcher

/** The system's touch thresholds that the home list's touch listener works with. */
class GestureDeps(
    val touchSlop: Int,
    val longPressMs: Long,
    val minFling: Int,
    val maxFling: Int,
)
