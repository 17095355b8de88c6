/*
 * Sets up the home screen tile list: it decides between a two-column grid, a single-column list or
 * an icon-pack grid, and wires in the scrollbar, drag helper, touch listener and recycled-view
 * limits. It then hides the list and posts a runnable that reveals it. updateLayoutManager
 * installs the layout manager from iconPackMode and twoColumnLayout and always finishes by
 * recomputing padding and margins. After changing iconPackMode, minMarginStart, paddingTop,
 * paddingBottom or extraEndMargin, callers must call one of those two methods for the change to
 * show. The item animator stays off until setItemAnimatorEnabled(true) is called.
 */
package app.launcher

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.scrollbar.ScrollbarView
import dralalio.launcher.ui.HomeIconPackGridLayoutManager
import dralalio.launcher.ui.HomeListLayoutManager
import dralalio.launcher.ui.HomeTabletGridLayoutManager

class HomeRecyclerController(
    context: Context,
    val recyclerView: RecyclerView,
    val scrollbarView: ScrollbarView,
    scrollbarHandle: ScrollbarHandle,
    animate: Boolean,
    layoutDimens: LayoutDimens,
    val homeAdapterSource: AppListController,
    prefs: SharedPreferences,
    gestureDeps: GestureDeps,
    activityHooks: ActivityHooks,
) {
    val twoColumnLayout: Boolean
    val tileGridMargin: Int
    var minMarginStart = 0
    var paddingTop = 0
    var paddingBottom = 0
    var extraEndMargin = 0
    var iconPackMode = false
    val scrollbar: ScrollbarController
    val itemAnimator: RecyclerItemAnimator
    val layoutConfig: HomeLayoutConfig
    val snapHelper: ItemTouchHelper

    init {
        // On tablets the preference decides, defaulting to true. Elsewhere two columns need
        // landscape orientation and the resource flag saying landscape has room for them.
        twoColumnLayout = when {
            context.resources.getBoolean(R.bool.is_tablet) -> {
                prefs.getBoolean("dralalio.launcher.key.USE_2C_LAYOUT_ON_LARGE_SCREEN", true)
            }
            else -> {
                val orientation = context.resources.configuration.orientation
                orientation == Configuration.ORIENTATION_LANDSCAPE
                        && context.resources.getBoolean(R.bool.landscape_has_room_for_two_columns)
            }
        }
        // The grid margin is nonzero only in the two-column layout, and that value decides below
        // whether the spacing decoration is added at all.
        tileGridMargin = when {
            twoColumnLayout -> context.resources.getDimensionPixelSize(R.dimen.tile_grid_margin)
            else -> 0
        }

        // The store's value must be a Boolean or this cast throws.
        iconPackMode = activityHooks.appRenameStore.value as Boolean

        // The controller itself, not the RecyclerView, is passed as the scrollbar's recyclerView.
        scrollbar = ScrollbarController(
            view = scrollbarView,
            handle = scrollbarHandle,
            recyclerView = this,
            scrollbarTopInset = layoutDimens.topInset,
            scrollbarBottomInset = layoutDimens.bottomInset,
            thumbMinHeight = layoutDimens.thumbMin,
            thumbMaxHeight = layoutDimens.thumbMax,
            trackPadding = layoutDimens.trackPadding,
        )
        itemAnimator = RecyclerItemAnimator(recyclerView.context)

        val touchListener = TileTouchListener(
            context = context,
            touchSlop = gestureDeps.touchSlop,
            longPressTimeout = gestureDeps.longPressMs,
            minFlingVelocity = gestureDeps.minFling,
            maxFlingVelocity = gestureDeps.maxFling,
        )

        layoutConfig = HomeLayoutConfig(recyclerView = scrollbarView)

        recyclerView.adapter = homeAdapterSource.adapter

        // The adapter source's animator acts as the ItemTouchHelper callback, so drag and swipe
        // gestures on the list go through it.
        snapHelper = ItemTouchHelper(homeAdapterSource.animator)
        snapHelper.attachToRecyclerView(recyclerView)

        // Caps per view type: two types keep up to 40 spare views each in the pool, and three
        // types keep only one.
        with(recyclerView.recycledViewPool) {
            setMaxRecycledViews(0, 40)
            setMaxRecycledViews(10, 40)
            setMaxRecycledViews(2, 1)
            setMaxRecycledViews(18, 1)
            setMaxRecycledViews(6, 1)
        }
        // This tells RecyclerView that adapter changes never change its own size, so it can skip
        // re-measuring itself on item updates.
        recyclerView.setHasFixedSize(true)
        recyclerView.setOnTouchListener(touchListener)
        recyclerView.edgeEffectFactory = scrollbarView.EdgeEffectFactory()
        scrollbarView.setScrollbar(scrollbar)

        // The decoration is added once at construction, but its offsets still follow iconPackMode
        // at each layout pass.
        if (tileGridMargin != 0) {
            recyclerView.addItemDecoration(HorizontalSpacingDecoration())
        }

        // The layout manager and padding must be in place before the layout animation is
        // scheduled.
        updateLayoutManager()
        layoutConfig.touchListener = touchListener
        recyclerView.scheduleLayoutAnimation()

        // initialize
        val fadeIn = homeAdapterSource.liveState.value != ScreenState.HOME
        // The animator is off and alpha is zero, so the first binding is neither animated nor
        // visible. ShowTilesRunnable runs after 250 ms when animate is set, otherwise on the next
        // message-loop pass.
        setItemAnimatorEnabled(enabled = false)
        recyclerView.alpha = 0f
        recyclerView.postDelayed(
            ShowTilesRunnable(fadeIn = fadeIn, recyclerView = recyclerView, controller = this),
            if (animate) 250L else 0L,
        )
    }

    /**
     * Returns null when nothing is visible (NO_POSITION) or when the layout manager is neither
     * linear nor grid.
     */
    fun getFirstVisiblePosition(): Int? = when (val lm = recyclerView.layoutManager) {
        is LinearLayoutManager -> lm.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
        is GridLayoutManager -> lm.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
        else -> null
    }

    fun updateLayoutManager() {
        if (iconPackMode) {
            // The grid is swapped in at once only if the view has been laid out and no layout is
            // pending. Otherwise a one-shot listener removes itself and installs the grid on the
            // next layout change.
            if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                recyclerView.layoutManager =
                    HomeIconPackGridLayoutManager(recyclerView.context, layoutConfig, homeAdapterSource.adapter)
            } else {
                recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        recyclerView.layoutManager =
                            HomeIconPackGridLayoutManager(recyclerView.context, layoutConfig, homeAdapterSource.adapter)
                    }
                })
            }
        } else {
            recyclerView.layoutManager = when {
                twoColumnLayout -> {
                    // Item prefetch is switched off for the tablet grid.
                    HomeTabletGridLayoutManager(recyclerView.context, layoutConfig, homeAdapterSource.adapter)
                        .apply { isItemPrefetchEnabled = false }
                }
                else -> {
                    HomeListLayoutManager(recyclerView.context, layoutConfig)
                }
            }
        }
        // The scrollbar is shown for the list layouts and hidden in icon-pack mode.
        scrollbarView.setScrollbarEnabled(!iconPackMode)
        updatePaddingAndMargins()
    }

    /**
     * In icon-pack mode the start and end margins both equal the icon-pack margin and padding
     * stays zero. Otherwise left and right padding are minus tileGridMargin, offsetting the
     * decoration's per-side offset. For example, with a margin of 8 the padding is -8 and each
     * tile gets 8 on both sides, so edge tiles meet the margins while neighbours sit 16 apart.
     */
    fun updatePaddingAndMargins() {
        AppLogger.log("updatePaddingAndMargins")

        val resources = recyclerView.resources
        var extraMarginStart = 0
        val marginStart = when {
            iconPackMode -> resources.getDimensionPixelOffset(R.dimen.icon_pack_grid_horizontalMargin)
            else -> {
                extraMarginStart -= tileGridMargin
                resources.getDimensionPixelOffset(R.dimen.tile_horizontalMargin)
            }
        }
        val marginEnd = when {
            iconPackMode -> marginStart
            else -> resources.getDimensionPixelOffset(R.dimen.tile_horizontalMargin_end_combined)
        }

        recyclerView.updatePadding(
            left = extraMarginStart,
            top = paddingTop,
            right = extraMarginStart,
            bottom = paddingBottom,
        )
        recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The start margin is clamped up to minMarginStart; a computed 16 with a minimum of 24
            // gives 24.
            this.marginStart = if (marginStart < minMarginStart) minMarginStart else marginStart
            this.marginEnd = marginEnd + extraEndMargin
        }
    }

    fun setItemAnimatorEnabled(enabled: Boolean) {
        val animatorEnabled = recyclerView.itemAnimator != null
        // Returns early when the animator is already in the requested state, so the same instance
        // is never reassigned.
        if (animatorEnabled == enabled) return
        recyclerView.itemAnimator = if (enabled) itemAnimator else null
    }

    companion object {
    }

    inner class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Reads iconPackMode on every call, so switching modes takes effect at the next layout
            // without removing the decoration.
            val margin = if (iconPackMode) 0 else tileGridMargin
            outRect.left = margin
            outRect.right = margin
        }
    }
}
