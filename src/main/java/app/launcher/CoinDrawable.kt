/*
 * Draws a coin glyph. On each draw it sizes a circle to the smaller side of the bounds minus the
 * face inset, then scales and centres the text inside it. Both paints share alpha and colour
 * filter, so fading or tinting changes disc and text together.
 */
package app.launcher

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A coin: a disc in the face colour (a ring when [outline]) with [text] centred on it, its size [textPercent] % of the
 * disc's height times [scale]; [shadow] draws the text with a shadow.
 */
class CoinDrawable(
    private val text: String,
    private val face: CoinFace,
    typeface: Typeface,
    private val outline: Boolean,
    private val scale: Float,
    private val shadow: Boolean,
    private val textPercent: Int
) : Drawable() {
    private val discPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = face.color
        style = if (outline) Paint.Style.STROKE else Paint.Style.FILL
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = if (outline) face.color else Color.WHITE
        this.typeface = typeface
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Example: 100×80 bounds with insets 4 give a radius of 40 − 4 = 36.
        val radius = minOf(b.width(), b.height()) / 2f - face.insets
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, discPaint)
        // Text size follows the diameter: with radius 36, textPercent 50 and scale 1 it is 72 ×
        // 0.5 = 36 px.
        textPaint.textSize = 2 * radius * textPercent / 100f * scale
        if (shadow) textPaint.setShadowLayer(radius / 10, 0f, radius / 20, Color.BLACK)
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyphs sit centred on the disc.
        val y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, b.exactCenterX(), y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        discPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        discPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
