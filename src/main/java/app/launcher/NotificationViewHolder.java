/*
 * Looks up the popup row's four text views once, when the holder is created, so binding can set
 * them directly.
 */
package app.launcher;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

/** A notification row of an app's popup (layout popup_tile_notification). */
public class NotificationViewHolder extends ItemViewHolder {
    public final TextView titleView;
    public final TextView bodyView;
    public final AppCompatTextView subtitleView;
    public final TextView appNameView;

    public NotificationViewHolder(View itemView) {
        // findViewById gives null for any id missing from the inflated layout, and that null is
        // stored in the field.
        super(itemView);
        titleView = itemView.findViewById(R.id.notification_title_view);
        bodyView = itemView.findViewById(R.id.notification_body_view);
        subtitleView = itemView.findViewById(R.id.notification_subtitle_view);
        appNameView = itemView.findViewById(R.id.notification_app_name_view);
    }
}
