package app.launcher

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View

/**
 * Watches touches on the home list: whether the finger has moved past the touch slop, held past
 * the long-press timeout, or left with a fling. It never consumes the event, so the list scrolls
 * and its tiles take their clicks as usual.
 */
class TileTouchListener(
    val context: Context,
    val touchSlop: Int,
    val longPressTimeout: Long,
    val minFlingVelocity: Int,
    val maxFlingVelocity: Int,
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var velocityTracker: VelocityTracker? = null
    var isDragging = false
        private set
    var isLongPress = false
        private set
    var flingVelocityY = 0f
        private set

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downTime = event.eventTime
                isDragging = false
                isLongPress = false
                flingVelocityY = 0f
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                if (!isDragging && Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) > touchSlop) {
                    isDragging = true
                }
                if (!isDragging && event.eventTime - downTime >= longPressTimeout) {
                    isLongPress = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.let {
                    it.addMovement(event)
                    it.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val vy = it.yVelocity
                    flingVelocityY = if (Math.abs(vy) >= minFlingVelocity) vy else 0f
                    it.recycle()
                }
                velocityTracker = null
            }
        }
        return false
    }
}
