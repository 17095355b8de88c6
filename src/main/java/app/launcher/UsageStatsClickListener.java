/*
 * Click handler that opens the stored config's bottom sheet, passing the clicked row's itemView to
 * the config's controller.
 */
package app.launcher;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

public final class UsageStatsClickListener implements ScreenItem.OnClickListener {
   public final BottomSheetController.Config config;

   public UsageStatsClickListener(BottomSheetController.Config config) {
      this.config = config;
   }

   @Override
   public final void onClick(PreferencesAdapter.ViewHolder holder) {
      this.config.controller.openSheet(holder.itemView);
   }
}
