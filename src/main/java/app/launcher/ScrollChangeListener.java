package app.launcher;

import androidx.core.widget.NestedScrollView;

/**
 * Listener registered where a scroll callback is required but no reaction is wanted.
 */
public final class ScrollChangeListener implements NestedScrollView.h7fXx2zziFVs {

    // Ignores scroll changes.
    @Override
    public final void A52EkmCEJKjtuzTVx(NestedScrollView view) {
    }
}
