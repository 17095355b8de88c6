package app.launcher;

import android.view.View;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

/**
 * Opens the configured bottom sheet from the clicked row, using the row view as the anchor.
 */
public final class UsageStatsClickListener implements ScreenItem.OnClickListener {
   public final BottomSheetController.Config stats;

   public UsageStatsClickListener(BottomSheetController.Config config) {
      this.stats = config;
   }

   @Override
   public final void onClick(PreferencesAdapter.ViewHolder holder) {
      View view = holder.itemView;
      this.stats.controller.openSheet(view);
   }
}
