/*
 * Turns a posted notification into the data the popup's expanded view shows. The constructor reads
 * the title and text from the extras and loads the small and large icons. It converts any
 * conversation messages into entries, then walks the actions once: the first action with a
 * RemoteInput becomes the reply and moves to the front of the action list. Everything is computed
 * once in the constructor, and the lists are filled only there.
 */
package app.launcher;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A notification's expanded content in the popup: texts, icon, the sender's picture, the messages
 * of a conversation, its actions (the reply action first) and its reply.
 */
public final class ContentModel {
    /** One message of a conversation. */
    public static final class Entry {
        public final Drawable avatar;
        public final CharSequence title;
        public final CharSequence text;

        public Entry(Drawable avatar, CharSequence title, CharSequence text) {
            this.avatar = avatar;
            this.title = title;
            this.text = text;
        }
    }

    public final CharSequence title;
    public final CharSequence subtitle;
    public final Drawable icon;
    public final AvatarDrawable avatar;
    public final CharSequence contentDescription;
    /**
     * Created empty at declaration, so both lists are never null and stay empty when the
     * notification has no messages or actions.
     */
    public final List<Entry> entries = new ArrayList<>();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public final ChipItem chipData;

    public ContentModel(NotificationItem item, Notification notification, Bundle extras, String template, Context context,
            ChannelInfo channelInfo, Collection<NotificationAction> groupedItems) {
        CharSequence conversationTitle = extras.getCharSequence("android.conversationTitle");
        // A conversation title wins over the plain title, so a group chat shows its conversation
        // name.
        title = conversationTitle != null ? conversationTitle : extras.getCharSequence("android.title");
        CharSequence bigText = extras.getCharSequence("android.bigText");
        CharSequence text = bigText != null ? bigText : extras.getCharSequence("android.text");
        // bigText wins over text, and when both are missing the subtitle is an empty string, never
        // null.
        subtitle = text != null ? text : "";
        Icon smallIcon = notification.getSmallIcon();
        // Null when the notification has no small icon.
        icon = smallIcon != null ? smallIcon.loadDrawable(context) : null;
        Drawable large = item.getLargeIconDrawable();
        // Wrapped only when a large icon exists; otherwise avatar is null.
        avatar = large != null ? new AvatarDrawable(large) : null;
        // Always the plain title, even when the title field above took the conversation title.
        contentDescription = extras.getCharSequence("android.title");

        Parcelable[] messages = extras.getParcelableArray("android.messages");
        if (messages != null) {
            for (Notification.MessagingStyle.Message message
                    : Notification.MessagingStyle.Message.getMessagesFromBundleArray(messages)) {
                android.app.Person sender = message.getSenderPerson();
                // A message without a sender, or a sender without an icon, gets a null picture; a
                // missing sender also gives a null title.
                Drawable senderIcon = sender != null && sender.getIcon() != null ? sender.getIcon().loadDrawable(context) : null;
                entries.add(new Entry(senderIcon, sender != null ? sender.getName() : null, message.getText()));
            }
        }

        // The first action that takes free-form text or choices is the reply; it leads the actions.
        ChipItem reply = null;
        if (notification.actions != null) {
            for (Notification.Action action : notification.actions) {
                RemoteInput[] inputs = action.getRemoteInputs();
                // The reply is the first action whose RemoteInput array is non-empty, and only its
                // first input is used.
                if (reply == null && inputs != null && inputs.length > 0) {
                    RemoteInput input = inputs[0];
                    List<CharSequence> labels = input.getChoices() != null
                            ? new ArrayList<>(Arrays.asList(input.getChoices())) : new ArrayList<>();
                    reply = new ChipItem(action, input, labels);
                    // Inserting at index 0 puts the reply first. Example: actions Mark read,
                    // Reply, Archive, with Reply taking input, end up as Reply, Mark read,
                    // Archive.
                    actions.add(0, NotificationAction.Companion.create(action, context));
                } else {
                    actions.add(NotificationAction.Companion.create(action, context));
                }
            }
        }
        // Null when no action takes input, so callers must check before showing reply chips.
        chipData = reply;
    }
}
