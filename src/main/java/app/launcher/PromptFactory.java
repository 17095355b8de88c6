package app.launcher;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Builds a Prompt from resource ids. A given text replaces its resource; the last argument is the
 * callers' default-argument mask and changes nothing here.
 */
public final class PromptFactory {
    /**
     * Only static use: no instances.
     */
    private PromptFactory() {
    }

    public static Prompt create(Context context, Prompt.Builder builder, int message, CharSequence messageText,
            int buttonText, CharSequence buttonTextString, int buttonIcon, int badgeIcon,
            Function2<? super Prompt, ? super View, Unit> onPositive, int defaults) {
        // The resource id is read only when its text is null, so a given messageText makes message
        // unused.
        return new Prompt(builder,
                messageText != null ? messageText : context.getText(message),
                buttonTextString != null ? buttonTextString : context.getText(buttonText),
                buttonIcon, badgeIcon, onPositive);
    }
}
