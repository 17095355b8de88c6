/*
 * Shows and hides a search toolbar above a list, combining two flags: search visibility from the
 * layout state and keyboard visibility. Each observer sets its flag and re-runs animateToolbar,
 * which slides the toolbar in when either flag is true and out when both are false. When the
 * slide-out ends, visibility is recomputed from the keyboard and list position. As a scroll
 * listener, it rechecks that visibility on each scroll. It also hides the keyboard after enough
 * scrolling while the search field has focus.
 */
package app.launcher

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlin.math.abs

class SearchToolbarController(
    val activity: HomeActivity,
    val recyclerView: RecyclerView,
    val layoutState: HolderRef<ActionHolder>,
    val prefs: PurchaseManager,
    val toolbarModel: ScreenDecorationsManager,
    val dimensions: DimensionsListener,
    val appListController: AppListController,
    val keyboardState: Inspector
) : RecyclerView.OnScrollListener() {

    var toolbarVisible = false
    var keyboardShown = false
    /**
     * Signed sum of dy since the last keyboard hide, so up and down scrolls cancel; with threshold
     * 100, scrolls of 60 then 50 reach 110 and hide the keyboard.
     */
    var scrollDistance = 0

    /**
     * The non-null assertion makes construction throw if the content root lacks this view.
     */
    val toolbarBox: View = activity.contentRoot().findViewById(R.id.toolbar_box)!!
    val searchField: EditText = activity.contentRoot().findViewById(R.id.toolbar_text)!!
    var hideThreshold = DimenResolver.resolve(activity, R.dimen.scroll_hide_keyboard_threshold)

    init {
        // Sizes the toolbar before the observers below can run animateToolbar.
        updateToolbarMargin()

        toolbarModel.layoutState.observe(activity, LayoutObserver(action = ::setSearchVisible))
        keyboardState.keyboardVisible.observe(activity, KeyboardStateObserver(action = ::setKeyboardVisible))


        searchField.onFocusChangeListener = FocusChangeHandler(this)
        searchField.setOnEditorActionListener(EditorActionListener (
            intArrayOf(EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_NULL), true
        ) {
            // The action is consumed only when a filtered item was selected and then launched.
            if (appListController.filtered.select(activity)) {
                LaunchScope(searchField, layoutState).launchSelected()
                true
            } else false
        })

        searchField.addTextChangedListener(TextWatcherHandler(this))
    }

    fun updateToolbarMargin() {
        val toolbar = toolbarBox
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams

        params.topMargin = dimensions.getTopOffset()
        params.height = dimensions.getToolbarHeight()

        // Reassigning layoutParams makes the view request a new layout, which editing the params
        // object alone does not.
        toolbar.layoutParams = params
    }

    fun animateToolbar() {
        activity.syncToolbarState()

        if (keyboardShown || toolbarVisible) {
            // Starts one bottom-height above its place, e.g. bottom 180 gives -180 animated to 0,
            // and restarts this even if already shown.
            toolbarBox.translationY = -toolbarBox.bottom.toFloat()
            toolbarBox.visibility = View.VISIBLE
            toolbarBox.animate()
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(ToolbarInterpolators.enter)
                .start()
        } else {
            // An already hidden toolbar is left alone.
            if (toolbarBox.visibility == View.VISIBLE) {
                toolbarBox.animate()
                    .translationY(-toolbarBox.bottom.toFloat())
                    .setDuration(250)
                    .setInterpolator(ToolbarInterpolators.exit)
                    .withEndAction(::updateVisibilityFromState)
                    .start()
            }
        }
    }

    private fun setSearchVisible(visible: Boolean) {
        toolbarVisible = visible
        animateToolbar()
    }

    private fun setKeyboardVisible(visible: Boolean) {
        keyboardShown = visible
        animateToolbar()
    }

    /**
     * Null turns off position-based visibility.
     */
    var hideAfterPosition: Int? = null

    // Set while the keyboard is up or the list is scrolled above hideAfterPosition.
    fun updateVisibilityFromState() {
        val position = hideAfterPosition
        // While the keyboard is up, the list is not queried; otherwise, with position 5, a first
        // visible item of 3 shows the toolbar and 7 hides it.
        val visible = keyboardState.keyboardVisible.value!! || position != null && recyclerView.let {
            val manager = it.layoutManager as LinearLayoutManager
            manager.findFirstVisibleItemPosition() < position
        }

        // Skips the enter animation on scrolls that don't change the result.
        if (visible != toolbarVisible) {
            setSearchVisible(visible)
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        hideAfterPosition?.let {
            updateVisibilityFromState()
        }

        // Hide the keyboard once the list has scrolled far enough while the search field has focus.
        if (searchField.hasFocus()) {
            scrollDistance += dy
            if (abs(scrollDistance) > hideThreshold) {
                scrollDistance = 0
                activity.getInputMethodManager().hideSoftInputFromWindow(searchField.windowToken, 0)
            }
        }
    }
}
