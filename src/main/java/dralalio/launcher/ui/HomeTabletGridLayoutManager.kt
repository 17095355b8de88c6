package dralalio.launcher.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launcher.HomeLayoutConfig

/**
 * The home list in two columns (tablets, or phones in landscape with room). App tiles (view types
 * 0 and 10, the types the list keeps many spare views of) take one column; every other row spans both.
 */
class HomeTabletGridLayoutManager(
    context: Context,
    val layoutConfig: HomeLayoutConfig,
    val adapter: RecyclerView.Adapter<*>,
) : GridLayoutManager(context, 2) {

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                // Full-width rows take spanCount, which is read at each call, so they follow any
                // change of the count.
                0, 10 -> 1
                else -> spanCount
            }
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Forwarded after super, once the layout is complete.
        layoutConfig.onLayoutCompleted()
    }
}
