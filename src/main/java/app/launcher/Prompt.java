package app.launcher;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A prompt shown on the home screen: a message and one button with its icon. */
public final class Prompt {
    public final Builder builder;
    public final CharSequence message;
    public final CharSequence buttonText;
    public final int buttonIcon;
    public final int badgeIcon;
    /**
     * PromptSheetAction calls it with this prompt and the button's click argument, so one callback
     * can tell its prompts apart.
     */
    public final Function2<? super Prompt, ? super View, Unit> onPositive;

    /**
     * Nothing is checked; message and buttonText are stored as they were resolved, e.g. by
     * PromptFactory.
     */
    public Prompt(Builder builder, CharSequence message, CharSequence buttonText, int buttonIcon, int badgeIcon,
            Function2<? super Prompt, ? super View, Unit> onPositive) {
        this.builder = builder;
        this.message = message;
        this.buttonText = buttonText;
        this.buttonIcon = buttonIcon;
        this.badgeIcon = badgeIcon;
        this.onPositive = onPositive;
    }

    /** What the showing host hands to a provider to build its prompt. */
    public static final class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
