/*
 * Shows a bottom sheet over the host's root view, with a dim layer behind it, and drives it
 * through the BottomSheetBehavior attached to the content view's CoordinatorLayout params. Setup
 * adds both views with the sheet hidden. A callback then scales the sheet and fades the dim layer
 * as it slides, and removes both views once the sheet reaches the hidden state. The sheet cannot
 * expand until onGlobalLayout has applied system-bar and keyboard insets and asked the dialog
 * model for a peek height. hide and removeViews share the hidden and dismissed flags, so views are
 * not removed again once dismissed is set.
 */
package app.launcher

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogDismissView
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetDialog<DM : DialogModel>(
    context: ActivityHost,
    dialog: DM,
    params: DialogParams.Builder,
    final override val themeResId: Int
) : BaseDialog<DM>(context, dialog, params), ExpandableSheet {

    /**
     * Inflated unattached so init controls the order; it is added before the sheet root, which
     * places it underneath the sheet.
     */
    val dimView: DialogDismissView =
        layoutInflater.inflate(R.layout.dialog_background_dimm, context.rootView(), false) as DialogDismissView

    private val sheetRoot: ViewGroup

    val sheetView: ViewGroup

    /**
     * Set only by removeViews; every removal path checks it first.
     */
    var dismissed = false
    var expandDisabled = false
    /**
     * Set by hide; it blocks a second hide and makes any later setExpanded return early.
     */
    var hidden = false
    var laidOut = false
    /**
     * While true, the state callback switches hardware layers on and off. clearLayerTypes resets
     * it, so layers stay off after the first state change that is not settling.
     */
    var layerTypeActive = false

    open val contentView: View
        get() = sheetView

    val behavior: BottomSheetBehavior<View>

    init {
        val group = layoutInflater.inflate(R.layout.dialog_sheet_root, context.rootView(), false) as ViewGroup
        context.rootView().addView(dimView)
        context.rootView().addView(group)
        dimView.alpha = 0f
        group.setOnClickListener(SheetClickListener(1, this))
        sheetRoot = group
        // sheetView must be a CoordinatorLayout child carrying a BottomSheetBehavior, or the
        // require checks below throw IllegalArgumentException.
        sheetView = createContentView()

        layerTypeActive = true

        val layoutParams: ViewGroup.LayoutParams? = sheetView.layoutParams
        require(layoutParams is CoordinatorLayout.LayoutParams) {
            "The view is not a child of CoordinatorLayout"
        }
        val layoutBehavior: CoordinatorLayout.Behavior<*>? = layoutParams.behavior
        require(layoutBehavior is BottomSheetBehavior<*>) {
            "The view is not associated with BottomSheetBehavior"
        }

        @Suppress("UNCHECKED_CAST")
        val sheetBehavior = layoutBehavior as BottomSheetBehavior<View>
        // The sheet starts hidden and hideable because setExpanded only changes the state from
        // hidden or settling.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        sheetBehavior.setHideable(true)
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            // Shrinks the sheet and fades the dim background while it slides below its resting position.
            override fun onSlide(view: View, slideOffset: Float) {
                // slideOffset is negative between collapsed and hidden. For example, -0.5 gives
                // 0.5, so the scale is 0.95 and the dim alpha is 0.5. At -1 the scale is 0.9 and
                // the alpha is 0. Any offset of 0 or more keeps full size and alpha 1.
                val currentYOffset = if (slideOffset < 0) 1f + slideOffset else 1f
                val scale = 0.9f + (1f - 0.9f) * currentYOffset
                view.scaleX = scale
                view.scaleY = scale
                dimView.alpha = currentYOffset
            }

            override fun onStateChanged(view: View, newState: Int) {
                // This runs whether the sheet was dragged away or hidden by hide(). The dismissed
                // check keeps it from removing the views a second time.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onHidden()
                    if (!dismissed) {
                        removeViews()
                    }
                }
                if (layerTypeActive) {
                    if (newState == BottomSheetBehavior.STATE_SETTLING) {
                        sheetView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        dimView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    } else {
                        clearLayerTypes()
                    }
                }
            }
        }
        sheetBehavior.addBottomSheetCallback(callback)
        this.behavior = sheetBehavior
        context.inputMethodManager.hideSoftInputFromWindow(sheetView.windowToken, 0)
    }

    final override fun getSheetRoot(): ViewGroup = sheetRoot

    override fun hide() {
        // Hiding twice throws IllegalArgumentException.
        require(!hidden)
        super.hide()
        hidden = true
        val sheetBehavior = this.behavior
        // The delayed task removes the views if the hidden-state callback has not already done so
        // within 200 ms.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            sheetRoot.postOnAnimationDelayed({
                if (!this@BottomSheetDialog.dismissed) {
                    this@BottomSheetDialog.removeViews()
                }
            }, 200)
        } else if (!dismissed) {
            removeViews()
        }
    }

    /**
     * With false, the first setExpanded after layout settles the sheet at its peek height.
     */
    open fun shouldAnimateIn(): Boolean = false

    override val isEnabled: Boolean
        get() = !expandDisabled

    override fun setExpandedState(view: View, expanded: Boolean) = setExpanded(expanded)

    /**
     * Lazy, so the SheetState is built on first use, after init has assigned behavior.
     */
    override val state: SheetState by lazy { SheetState(behavior) }

    open fun removeViews() {
        context.rootView().removeView(sheetRoot)
        context.rootView().removeView(dimView)
        dismissed = true
    }

    @SuppressLint("SwitchIntDef")
    override fun setExpanded(expanded: Boolean) {
        // Ignored after hide, when disabled, or before the first layout pass.
        if (hidden || expandDisabled || !laidOut) {
            return
        }
        val behavior = this.behavior
        // Expanded or collapsed: only force the dim alpha to 1. Dragging and other states: do
        // nothing. Hidden or settling: move to the requested state, for example from hidden to
        // collapsed on the first call when shouldAnimateIn is false.
        val state = behavior.state
        if (state != BottomSheetBehavior.STATE_SETTLING) {
            if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
                dimView.alpha = 1f
                return
            } else if (state != BottomSheetBehavior.STATE_HIDDEN) {
                return
            }
        }
        behavior.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    open fun clearLayerTypes() {
        sheetView.setLayerType(View.LAYER_TYPE_NONE, null)
        dimView.setLayerType(View.LAYER_TYPE_NONE, null)
        layerTypeActive = false
    }

    final override fun onGlobalLayout() {
        super.onGlobalLayout()
        // This must be set before the insets listener runs, because the listener's setExpanded
        // call returns early while laidOut is false.
        laidOut = true
        InsetsListeners.setApplyListener(sheetRoot) { view, insets, padding, margins ->
            val systemBarInsets: androidx.core.graphics.Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val topInset = systemBarInsets.top
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // For example, a 48 px navigation bar, no keyboard and density 2.75 give 48 + 22 = 70
            // px of bottom padding.
            val bottomInset = maxOf(systemBarInsets.bottom, imeInsets.bottom)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = margins.top + topInset
            view.layoutParams = layoutParams
            val content = contentView
            content.setPadding(
                content.paddingLeft,
                content.paddingTop,
                content.paddingRight,
                bottomInset + (8 * contentView.resources.displayMetrics.density).toInt()
            )
            val height: Int = context.rootView().height
            // This is recomputed each time insets are applied; the setExpanded call that follows
            // only moves a hidden or settling sheet.
            val peekHeight = dialog.compute(height, topInset)
            behavior.setPeekHeight(peekHeight)
            setExpanded(shouldAnimateIn())
        }
    }

    companion object
}
