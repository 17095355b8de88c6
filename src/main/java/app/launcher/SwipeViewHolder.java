/*
 * Holds the views of a swipeable list row and looks up its container and swipe container by id
 * once, at construction. Both swipe directions report as enabled, because the constructor sets
 * both final flags to true.
 */
package app.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public class SwipeViewHolder extends BaseViewHolder {

   public final View container;
   public final View swipeContainer;
   public final boolean swipeStartEnabled;
   public final boolean swipeEndEnabled;

   /**
    * The result of the super call is discarded, and the returned text is fixed, so it never shows
    * the holder's contents.
    */
   public String toString() {
      super.toString();
      return "Sdvh{Stvh(ht=***, ct=***)}";
   }

   public SwipeViewHolder(View view, ItemCallbacks callbacks, ItemState state) {
      super(view, callbacks, state, true);
      this.container = view.findViewById(R.id.container);
      this.swipeContainer = view.findViewById(R.id.swipe_container);
      this.swipeStartEnabled = true;
      this.swipeEndEnabled = true;
      if (this.swipeContainer != null) {
         ImageView swipeImage = (ImageView)this.swipeContainer.findViewById(R.id.swipe_image_start);
         TextView swipeText = (TextView)this.swipeContainer.findViewById(R.id.swipe_text_start);
      }

   }

   public boolean isSwipeStartEnabled() {
      return this.swipeStartEnabled;
   }

   public boolean isSwipeEndEnabled() {
      return this.swipeEndEnabled;
   }
}
