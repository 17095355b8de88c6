/*
 * Lays the home list out in one vertical column and tells the shared layout config each time a
 * layout pass has finished.
 */
package dralalio.launcher.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launcher.HomeLayoutConfig

/** The home list in one vertical column. */
class HomeListLayoutManager(context: Context, val layoutConfig: HomeLayoutConfig) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Runs only after the superclass has finished its own work for the pass.
        layoutConfig.onLayoutCompleted()
    }
}
