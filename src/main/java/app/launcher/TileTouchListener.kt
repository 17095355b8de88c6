package app.launcher

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.context.GlobalContext

/**
 * Watches touches on the home list: whether the finger has moved past the touch slop, held past
 * the long-press timeout, or left with a fling. It never consumes the event, so the list scrolls
 * and its tiles take their clicks as usual; a plain tap beside the tiles is the wallpaper's.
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
                // A tracker left from a gesture with no up or cancel is recycled before a new one
                // is taken.
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                // Once dragging, it stays so for the gesture; the slop is a straight-line
                // distance, so moving 3 and 4 pixels gives 5.
                if (!isDragging && Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) > touchSlop) {
                    isDragging = true
                }
                // A long press is noticed only on a move event and only before any drag; a finger
                // that sends no moves never sets it.
                if (!isDragging && event.eventTime - downTime >= longPressTimeout) {
                    isLongPress = true
                }
            }
            // The listener must be set on a RecyclerView, because an up event casts the view to
            // one.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.let {
                    it.addMovement(event)
                    // Pixels per second, capped at maxFlingVelocity.
                    it.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val vy = it.yVelocity
                    // Speeds under minFlingVelocity count as no fling.
                    flingVelocityY = if (Math.abs(vy) >= minFlingVelocity) vy else 0f
                    it.recycle()
                }
                // Cleared so that moves arriving without a down add nothing.
                velocityTracker = null
                // A tap that neither drags nor long-presses and lands on no row goes to a live wallpaper.
                if (event.actionMasked == MotionEvent.ACTION_UP && !isDragging && event.eventTime - downTime < longPressTimeout &&
                    (v as RecyclerView).findChildViewUnder(event.x, event.y) == null
                ) {
                    // rawX and rawY are screen coordinates, not relative to the list.
                    GlobalContext.get().get<Throttle>().sendWallpaperTap(v.windowToken, Point(event.rawX.toInt(), event.rawY.toInt()))
                }
            }
        }
        return false
    }
}
