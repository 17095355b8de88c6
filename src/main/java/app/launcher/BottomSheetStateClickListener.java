/*
 * Click callback that moves the given BottomSheetBehavior to the state fixed at construction each
 * time a view is clicked, always returning true.
 */
package app.launcher;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateClickListener implements OnClickCallback {
   public final BottomSheetBehavior behavior;
   public final int state;

   public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
      this.behavior = behavior;
      this.state = state;
   }

   @Override
   public final boolean onClick(View view) {
      this.behavior.setState(this.state);
      return true;
   }
}
