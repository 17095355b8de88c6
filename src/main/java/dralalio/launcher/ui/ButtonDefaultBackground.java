package dralalio.launcher.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Button labels of the sheets: a main text with an optional smaller second line.
 */
public final class ButtonDefaultBackground {
    private ButtonDefaultBackground() {
    }

    /** The button text with its secondary text (a price, a badge) below it in smaller type; null text gives null. */
    public static CharSequence formatButtonText(CharSequence text, CharSequence secondary) {
        // A null text gives null, and the secondary text is not read.
        return text == null ? null : Labels.buildLabel(text, secondary);
    }

    public static final class Labels {
        private Labels() {
        }

        public static CharSequence buildLabel(CharSequence text, CharSequence secondary) {
            // A null or empty secondary returns the text unchanged, with no second line.
            if (secondary == null || secondary.length() == 0) return text;
            SpannableStringBuilder label = new SpannableStringBuilder(text).append('\n');
            // Start is taken after the newline, so only the secondary text is shrunk.
            int start = label.length();
            label.append(secondary);
            // 0.75 of the main size: 16sp text gives a 12sp second line. EXCLUSIVE_EXCLUSIVE means
            // text appended later does not take on the span.
            label.setSpan(new RelativeSizeSpan(0.75f), start, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return label;
        }
    }
}
