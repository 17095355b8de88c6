/*
 * Scroll-change listener built with a ScrollState and a QuickReplyView, both kept as final fields;
 * its callback body is empty, so neither is read or changed here.
 */
package app.launcher;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final ScrollState state;
    public final QuickReplyView view;

    public ScrollChangeListener(ScrollState state, QuickReplyView view) {
        this.state = state;
        this.view = view;
    }

    // Ignores scroll changes.
    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
