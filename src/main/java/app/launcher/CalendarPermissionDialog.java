/*
 * Shows a calendar bottom sheet whose list is a CalendarAdapter built from the dialog state,
 * options and a themed context. The constructor registers with the permission handler and then
 * becomes the state's listener, and onHidden undoes both and marks the adapter released. Refresh
 * callbacks and item selection both reload the adapter, and a selection dismisses the sheet first.
 */
package app.launcher;

import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CalendarPermissionDialog extends BottomSheetDialog<CalendarDialogState> implements CalendarPermissionHandler.Callback, CalendarDialogState.Listener {
   public final CalendarPermissionHandler calendarPermissionHandler;
   public final CalendarAdapter adapter;

   @Override
   public final void onRefresh() {
      this.adapter.reload();
   }

   @Override
   public final void onItemSelected(long itemId) {
      this.dismiss();
      this.adapter.reload();
   }

   @Override
   public final void onHidden() {
      ((CalendarDialogState)this.dialog).listener = null;
      // This balances the register call in the constructor, so the handler stops calling into a
      // hidden dialog; the state listener is cleared just before it for the same reason.
      this.calendarPermissionHandler.unregister(this);
      this.adapter.released = true;
      super.onHidden();
   }

   public CalendarPermissionDialog(ActivityHost activity, CalendarDialogState dialogState, DialogParams.Builder paramsBuilder, CalendarContext context,
                                   CalendarContext calendarSource, CalendarPermissionHandler calendarPermissionHandler, CalendarOptions options) {
      super(activity, dialogState, paramsBuilder, dralalio.launcher.R.layout.dialog_calendar);
      ((TextView) getRootView().findViewById(dralalio.launcher.R.id.header_text_view)).setText(dralalio.launcher.R.string.calendar_dialog_title);
      this.calendarPermissionHandler = calendarPermissionHandler;
      ContextThemeWrapper themedContext = new ContextThemeWrapper(activity.getActivity(), dralalio.launcher.R.style.WeatherOnBackground);
      // The rationale row is wanted only when permission is not yet granted, the feature flag is
      // on and the activity says a rationale should be shown for READ_CALENDAR.
      boolean rationaleEnabled = !dialogState.permissionGranted && FeatureFlags.rationaleEnabled && activity.getActivity().shouldShowRequestPermissionRationale("android.permission.READ_CALENDAR");
      this.adapter = new CalendarAdapter(dialogState, rationaleEnabled, themedContext, calendarSource, options.eventProvider, options.dayFormatter, options.colorResolver,
         options.clock, options.timeZoneProvider, options.showAllDay, options.sortOrder);
      // Registration here is paired with unregistering in onHidden; the listener is attached only
      // after the adapter exists, because callbacks reload it.
      calendarPermissionHandler.register(this);
      ((RecyclerView) getRootView().findViewById(dralalio.launcher.R.id.recycler_view)).setAdapter(this.adapter);
      // This is set last, once the adapter and the registration are in place, and onHidden resets
      // it to null.
      dialogState.listener = this;
   }
}
