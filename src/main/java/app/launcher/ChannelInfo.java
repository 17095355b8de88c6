/*
 * Builds a snapshot of a notification's channel from a Notification and the channel its ranking
 * supplies, and compares two snapshots. `of` walks the notification's actions once. It wraps each
 * action as a NotificationAction and gathers every reply choice of every RemoteInput into
 * chipLabels. It then fills the channel fields either from the channel or from fixed defaults when
 * none is given. equals compares the channel fields, the chip labels and only the number of
 * actions, while hashCode covers a subset of those fields.
 */
package app.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A notification's channel as its ranking gives it, with the notification's actions and reply
 * choices (two posts of one key with other counts are bound again).
 */
public final class ChannelInfo {
    public final String channelId;
    public final CharSequence channelName;
    public final String groupId;
    public final Integer importance;
    public final boolean isBlocked;
    public final boolean deleted;
    public final boolean hasSound;
    public final int lockscreenVisibility;
    /**
     * Filled by `of` in the notification's own action order, one entry per action.
     */
    public final List<NotificationAction> actions;
    public final List<CharSequence> chipLabels;

    public ChannelInfo(String channelId, CharSequence channelName, String groupId, Integer importance, boolean isBlocked,
            boolean deleted, boolean hasSound, int lockscreenVisibility, List<NotificationAction> actions,
            List<CharSequence> chipLabels) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.groupId = groupId;
        this.importance = importance;
        this.isBlocked = isBlocked;
        this.deleted = deleted;
        this.hasSound = hasSound;
        this.lockscreenVisibility = lockscreenVisibility;
        this.actions = actions;
        this.chipLabels = chipLabels;
    }

    /**
     * Without a ranking channel (the listener may not see it) the notification's channel id is kept
     * at default importance.
     */
    public static ChannelInfo of(Context context, Notification notification, NotificationChannel channel) {
        List<NotificationAction> actions = new ArrayList<>();
        List<CharSequence> chipLabels = new ArrayList<>();
        if (notification.actions != null) {
            for (Notification.Action action : notification.actions) {
                actions.add(NotificationAction.Companion.create(action, context));
                RemoteInput[] inputs = action.getRemoteInputs();
                if (inputs != null) {
                    for (RemoteInput input : inputs) {
                        // Choices from all inputs on all actions are joined in order, so an action
                        // with two choice inputs adds both sets.
                        if (input.getChoices() != null) chipLabels.addAll(Arrays.asList(input.getChoices()));
                    }
                }
            }
        }
        if (channel == null) {
            // Fallback defaults: no name or group, not blocked or deleted, sound on, and private
            // lockscreen visibility.
            return new ChannelInfo(notification.getChannelId(), null, null, NotificationManager.IMPORTANCE_DEFAULT,
                    false, false, true, Notification.VISIBILITY_PRIVATE, actions, chipLabels);
        }
        int importance = channel.getImportance();
        return new ChannelInfo(channel.getId(), channel.getName(), channel.getGroup(), importance,
                importance == NotificationManager.IMPORTANCE_NONE, channel.isDeleted(),
                importance >= NotificationManager.IMPORTANCE_DEFAULT, channel.getLockscreenVisibility(), actions, chipLabels);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelInfo)) return false;
        ChannelInfo other = (ChannelInfo) o;
        // Names are compared by their text, so a String and a styled CharSequence with the same
        // characters match. Actions count only by size, so two lists with different actions but
        // the same length compare equal.
        return Objects.equals(channelId, other.channelId) && Objects.equals(String.valueOf(channelName), String.valueOf(other.channelName))
                && Objects.equals(groupId, other.groupId) && Objects.equals(importance, other.importance)
                && isBlocked == other.isBlocked && deleted == other.deleted && hasSound == other.hasSound
                && lockscreenVisibility == other.lockscreenVisibility
                && actions.size() == other.actions.size() && chipLabels.equals(other.chipLabels);
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares exactly, so equal objects always share a
        // hash.
        return Objects.hash(channelId, groupId, importance, lockscreenVisibility);
    }
}
