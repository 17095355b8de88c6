package dralalio.launcher.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launcher.HomeLayoutConfig

/**
 * The home list as an icon grid: as many 80 dp columns as the laid-out
 * list is wide (it is installed only once the list has its width). App tiles (view types 0 and 10)
 * take one cell; every other row spans the whole width.
 */
class HomeIconPackGridLayoutManager(
    context: Context,
    val layoutConfig: HomeLayoutConfig,
    val adapter: RecyclerView.Adapter<*>,
) : GridLayoutManager(context, 1) {

    /**
     * 80 dp in whole pixels: at density 2.75 that is 220 px.
     */
    private val columnWidth = (80 * context.resources.displayMetrics.density).toInt()

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                0, 10 -> 1
                else -> spanCount
            }
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val space = width - paddingLeft - paddingRight
        if (space > 0 && columnWidth > 0) {
            // There is always at least one column. 1080 px of space gives 4 columns (1080 / 220,
            // rounded down).
            val columns = maxOf(1, space / columnWidth)
            // The count is changed before super lays out, so this pass already uses the new count.
            if (columns != spanCount) spanCount = columns
        }
        super.onLayoutChildren(recycler, state)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        layoutConfig.onLayoutCompleted()
    }
}
