package app.launcher

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws [drawable] in place of its text, [scale] times the text size and centred on the text; with
 * [useTextColor] it takes the colour of the text.
 */
class CenteredIconSpan(private val drawable: Drawable?, private val scale: Float, private val useTextColor: Boolean) : ReplacementSpan() {
    /**
     * Only the width is given and fm is left alone, so the line keeps the text's height. A null
     * drawable takes no width.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        if (drawable == null) 0 else (paint.textSize * scale).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable ?: return
        val size = (paint.textSize * scale).toInt()
        val fm = paint.fontMetricsInt
        // ascent is negative, so this is the middle of the glyph box. Example: y 100, ascent -30,
        // descent 8 gives 89.
        val centre = y + (fm.ascent + fm.descent) / 2
        d.setBounds(0, 0, size, size)
        if (useTextColor) d.setColorFilter(paint.color, PorterDuff.Mode.SRC_IN)
        canvas.save()
        // Puts the square's middle on that centre. save and restore keep the shift from reaching
        // later drawing.
        canvas.translate(x, (centre - size / 2).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
