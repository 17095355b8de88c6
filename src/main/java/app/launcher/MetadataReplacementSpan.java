/*
 * Sizes an emoji replacement span from its EmojiMetadata: getSize scales the stored glyph width by
 * the ratio of the paint's line height to the stored height, and leaves that ratio and the font
 * metrics in public fields. The constructor rejects null metadata, so getSize reads it without
 * checks.
 */
package app.launcher;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.emoji2.text.EmojiMetadata;

public abstract class MetadataReplacementSpan extends ReplacementSpan {
    /**
     * Reused buffer, overwritten on each getSize call.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public float scale = 1.0F;
    public final EmojiMetadata metadata;

    public MetadataReplacementSpan(EmojiMetadata metadata) {
        if (metadata == null) {
            throw new NullPointerException("metadata cannot be null");
        } else {
            this.metadata = metadata;
        }
    }

    @Override
    public final int getSize(Paint paint, @SuppressLint("UnknownNullness") CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(this.fontMetrics);
        Paint.FontMetricsInt metrics = this.fontMetrics;
        // Example: ascent -20 and descent 5 give 25; a stored height of 50 makes scale 0.5, so a
        // stored width of 40 returns 20.
        float lineHeight = (float) Math.abs(metrics.descent - metrics.ascent) * 1.0F;
        short storedWidth = 0;
        // Scale the glyph so that its stored height matches the font's line height
        this.scale = lineHeight / (float) this.metadata.getHeight();
        storedWidth = this.metadata.getWidth();

        short width = (short) ((int) ((float) storedWidth * this.scale));
        if (fm != null) {
            fm.ascent = this.fontMetrics.ascent;
            fm.descent = this.fontMetrics.descent;
            fm.top = this.fontMetrics.top;
            fm.bottom = this.fontMetrics.bottom;
        }

        return width;
    }
}
