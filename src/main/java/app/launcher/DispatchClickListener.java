/*
 * Routes a click to one of four behaviours chosen by actionId and casts target to the type that
 * behaviour needs, so a target of the wrong type throws ClassCastException on click. Action 0
 * launches a coroutine for an ActionHost, 1 passes the clicked view to a visibility callback, and
 * 2 refreshes a QuickReplyView. Any other id invokes the quick-reply keyboard of an ItemBinding.
 */
package app.launcher;

import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {
   public final int actionId;

   public final Object target;

   public DispatchClickListener(final int actionId, final Object target) {
      super();
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(final View view) {
      Object target = this.target;
      switch (this.actionId) {
         case 0:
            final ActionHost host = (ActionHost) target;
            // The block runs in the host's groupedItems scope, so onClick returns without waiting
            // for it.
            CoroutineBuilders.launch(host.groupedItems, null, new ActionHostLaunchBlock(host, null), 3);
            return;
         case 1:
            final VisibilityHolder holder = (VisibilityHolder) target;
            boolean skip;
            // Only react when the view is visible and not fully transparent.
            check: {
               if (holder.view.getVisibility() == View.VISIBLE) {
                  // Here skip is set true only to mean the alpha check should run. It ends false
                  // only for a visible view with non-zero alpha, such as 0.5, and ends true for
                  // alpha 0 or any other visibility.
                  skip = true;
               } else {
                  skip = false;
               }

               if (skip) {
                  float alpha = holder.view.getAlpha();
                  boolean transparent;
                  if (alpha == 0.0f) {
                     transparent = true;
                  } else {
                     transparent = false;
                  }

                  if (!transparent) {
                     skip = false;
                     break check;
                  }
               }

               skip = true;
            }

            if (!skip) {
               holder.visibilityAction.onVisible(view);
            }

            return;
         case 2:
            final QuickReplyView replyView = (QuickReplyView) target;
            replyView.refresh();
            return;
         default:
            ((ItemBinding) target).quickReply.keyboard.invoke();
      }
   }
}
