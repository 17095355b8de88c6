package app.launcher;

import kotlinx.coroutines.CoroutineScope;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.ui.RubberBandLayout;
import dralalio.launcher.ui.RubberBandListLayoutManager;

import java.util.WeakHashMap;

/**
 * Wires a horizontal RecyclerView to an adapter, rubber-band layout and edge effect, then keeps an
 * indicator view visible only while the list sits at its starting edge with more content ahead.
 * Scroll, layout and adapter-data callbacks all funnel into updateEdgeIndicator, which compares
 * against the cached atScrollEdge and animates only after the first layout.
 */
public final class EdgeEffectController {
    public final RecyclerView recyclerView;
    public final View indicator;
    public final CoroutineScope scope;
    /**
     * False until the first indicator update has run, so that update sets alpha directly instead
     * of fading.
     */
    public boolean laidOut;
    /**
     * Starts false; if the first computed state is also false, the indicator's alpha is left
     * untouched.
     */
    public boolean atScrollEdge;

    public EdgeEffectController(RecyclerView recyclerView, ItemListAdapter adapter, CoroutineScope coroutineScope, RubberBandLayout layout, View indicator) {
        this.recyclerView = recyclerView;
        this.scope = coroutineScope;
        this.indicator = indicator;
        RubberBandCallback rubberBandLogic = new RubberBandCallback(layout);
        AdapterObserver dataSetObserver = new AdapterObserver(this);
        // The data observer is registered before the adapter is attached.
        adapter.registerAdapterDataObserver(dataSetObserver);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new RubberBandListLayoutManager(recyclerView.getContext(), rubberBandLogic, 0));
        recyclerView.setEdgeEffectFactory(layout.new RubberBandEdgeEffectFactory());
        // Item change animations are turned off for this list.
        recyclerView.setItemAnimator(null);
        // In right-to-left layouts the list is explicitly scrolled to position 0 before the first
        // measurement.
        if (StringUtils.rightToLeft) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
        }
        recyclerView.addOnScrollListener(new EdgeScrollListener(this));
        // When layout is already complete the indicator is set immediately, before laidOut becomes
        // true, so it appears without animation; otherwise the layout-change listener handles the
        // first update.
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested()) {
            updateEdgeIndicator(this);
            laidOut = true;
            return;
        }
        recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this));
    }

    // Shows the indicator only while the list can scroll forward but not back.
    public static final void updateEdgeIndicator(EdgeEffectController edgeEffectController) {
        // Scroll directions flip for right-to-left: in left-to-right, a list that can scroll +1
        // but not -1 is at its start, giving true; once scrolled partway both directions are
        // possible, giving false.
        boolean atScrollEdge = edgeEffectController.recyclerView.canScrollHorizontally(StringUtils.rightToLeft ? -1 : 1) && !edgeEffectController.recyclerView.canScrollHorizontally(StringUtils.rightToLeft ? 1 : -1);
        // Skips work when the state is unchanged, so repeated scroll events do not restart the
        // fades.
        if (edgeEffectController.atScrollEdge == atScrollEdge) {
            return;
        }
        edgeEffectController.atScrollEdge = atScrollEdge;
        if (edgeEffectController.laidOut) {
            if (atScrollEdge) {
                FadeAnimations.fadeIn(edgeEffectController.indicator);
            } else {
                FadeAnimations.fadeOut(edgeEffectController.indicator);
            }
        } else {
            edgeEffectController.indicator.setAlpha(atScrollEdge ? 1.0f : 0.0f);
        }
    }
}
