/*
 * List scroll listener that shows the first view while the list can still scroll up and the second
 * view while it can still scroll down. Each view is made invisible otherwise, and either one may
 * be null.
 */
package app.launcher;

import android.view.View;
import android.widget.AbsListView;

public final class ViewScrollListener
    implements AbsListView.OnScrollListener {
  public final View firstView;
  public final View secondView;

  public ViewScrollListener(View firstView, View secondView) {
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // At the top of the list canScrollVertically(-1) is false, so firstView becomes INVISIBLE and
    // still keeps its layout space.
    if (firstView != null) firstView.setVisibility(absListView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
    if (secondView != null) secondView.setVisibility(absListView.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Visibility depends only on the scroll position checked in onScroll, so state changes need no
   * handling.
   */
  @Override
  public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
  }
}
