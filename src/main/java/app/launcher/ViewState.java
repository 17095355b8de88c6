/*
 * Takes a notification row's title, body and summary from its extras bundle once, at construction.
 * The conversation title wins over the plain title. For BigTextStyle notifications the big text
 * wins over the plain text. The subtitle is not copied: its provider reads the extras each time it
 * is asked.
 */
package app.launcher;

import android.content.Context;
import android.os.Bundle;

/** A notification row's texts, read once from the notification's extras. */
public final class ViewState {
    public final CharSequence title;
    public final CharSequence body;
    public final String summary;
    public final TextProvider subtitleSource;
    public CharSequence lastSubtitleText;
    public String cachedSubtitle;

    public ViewState(NotificationItem item, Context context, String template, Bundle extras) {
        CharSequence conversationTitle = extras.getCharSequence("android.conversationTitle");
        title = conversationTitle != null ? conversationTitle : extras.getCharSequence("android.title");
        CharSequence bigText = extras.getCharSequence("android.bigText");
        CharSequence text = "android.app.Notification$BigTextStyle".equals(template) && bigText != null
                ? bigText : extras.getCharSequence("android.text");
        // A missing text becomes an empty body, so body is never null. Title and summary may still
        // be null.
        body = text != null ? text : "";
        CharSequence summaryText = extras.getCharSequence("android.summaryText");
        summary = summaryText != null ? summaryText.toString() : null;
        subtitleSource = () -> extras.getCharSequence("android.subText");
    }

    @Override
    public String toString() {
        return "title=" + title + ", body=" + body;
    }
}
