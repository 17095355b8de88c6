/*
 * Caches a notification row's views when it is built. The constructor looks up each child by id in
 * the inflated item view once, so binding code can read the final fields instead of searching the
 * view tree on every bind.
 */
package app.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.chip.ChipGroup;

import dralalio.launcher.R;

/** A notification row that can expand: icon, sender picture, conversation messages and chips. */
public class ExpandedViewHolder extends NotificationViewHolder {
    public final Context contextHolder;
    public final ImageView iconView;
    public final ImageView avatarView;
    public final ViewGroup entriesGroup;
    public final ChipGroup chipGroup;

    public ExpandedViewHolder(View itemView) {
        super(itemView);
        contextHolder = itemView.getContext();
        // Any of these lookups yields null when the inflated layout has no view with that id.
        iconView = itemView.findViewById(R.id.notification_icon_view);
        avatarView = itemView.findViewById(R.id.notification_avatar_view);
        entriesGroup = itemView.findViewById(R.id.notification_entries_layout);
        chipGroup = itemView.findViewById(R.id.notification_chip_group);
    }
}
