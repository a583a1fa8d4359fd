/*
 * Draws a round progress gauge: a stroked circle, a sine wave filled from the bottom of the circle
 * up to a level set by progress out of max, and up to three centred lines of text. Attributes are
 * read once in init; afterwards only progress changes, through setProgress, which asks for a
 * redraw. onDraw rebuilds both paths on each frame. It draws the wave clipped to the circle, then
 * the outline, then the texts in their own colours. It then draws the texts again, clipped to the
 * circle and the wave, in the submerged colour, so only the covered parts of the text change
 * colour.
 */
package cn.cyrorel.fish.ui.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import cn.cyrorel.fish.R

import kotlin.math.min
import kotlin.math.sin

/**
 * A circle filled with a wave up to progress / max, with three lines of text. When bindingText is
 * true (the default) the centre line shows the progress instead of center_text. Text under the
 * wave is drawn again in submerged_textColor.
 */
class WaveProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * At least 1, so the level calculation in onDraw never divides by zero.
     */
    private val max: Int
    /**
     * Always within 0..max, whether it comes from the attribute or from setProgress.
     */
    private var progress: Int
    private val bindingText: Boolean
    private val topText: String
    private val centerText: String
    private val bottomText: String
    private val submergedColor: Int
    /**
     * The wave's amplitude in pixels, above and below its rest line.
     */
    private val waveHeight: Float

    private val topPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val circle = Path()
    private val wave = Path()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView, defStyleAttr, 0)
        // For example, a max of 0 or -5 becomes 1, and a progress of 150 with max 100 becomes 100.
        max = a.getInt(R.styleable.WaveProgressView_max, 100).coerceAtLeast(1)
        progress = a.getInt(R.styleable.WaveProgressView_progress, 0).coerceIn(0, max)
        bindingText = a.getBoolean(R.styleable.WaveProgressView_bindingText, true)
        topText = a.getString(R.styleable.WaveProgressView_top_text) ?: ""
        centerText = a.getString(R.styleable.WaveProgressView_center_text) ?: ""
        bottomText = a.getString(R.styleable.WaveProgressView_bottom_text) ?: ""
        topPaint.color = a.getColor(R.styleable.WaveProgressView_top_textColor, TEXT_COLOR)
        topPaint.textSize = a.getDimension(R.styleable.WaveProgressView_top_textSize, sp(12f))
        centerPaint.color = a.getColor(R.styleable.WaveProgressView_center_textColor, TEXT_COLOR)
        centerPaint.textSize = a.getDimension(R.styleable.WaveProgressView_center_textSize, sp(28f))
        bottomPaint.color = a.getColor(R.styleable.WaveProgressView_bottom_textColor, TEXT_COLOR)
        bottomPaint.textSize = a.getDimension(R.styleable.WaveProgressView_bottom_textSize, sp(12f))
        submergedColor = a.getColor(R.styleable.WaveProgressView_submerged_textColor, Color.WHITE)
        strokePaint.color = a.getColor(R.styleable.WaveProgressView_stroke_color, WAVE_COLOR)
        strokePaint.strokeWidth = a.getDimension(R.styleable.WaveProgressView_stroke_width, dp(2f))
        wavePaint.color = a.getColor(R.styleable.WaveProgressView_wave_color, WAVE_COLOR)
        waveHeight = a.getDimension(R.styleable.WaveProgressView_wave_height, dp(6f))
        // The TypedArray is recycled only after the last read; nothing may read from it
        // afterwards.
        a.recycle()
        strokePaint.style = Paint.Style.STROKE
        for (paint in arrayOf(topPaint, centerPaint, bottomPaint)) {
            paint.textAlign = Paint.Align.CENTER
        }
    }

    /** Shows progress out of max; values outside 0..max are clamped. */
    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, max)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The radius leaves room for the stroke. For example, a 200x300px view with a 4px stroke
        // gives r = 100 - 4 = 96. A view too small for a positive radius draws nothing.
        val r = min(cx, cy) - strokePaint.strokeWidth
        if (r <= 0) {
            return
        }
        circle.reset()
        circle.addCircle(cx, cy, r, Path.Direction.CW)
        // The wave's rest line rises from the bottom (0) to the top (max) of the circle; it
        // spans one and a half periods of a sine across the diameter.
        val level = cy + r - 2 * r * progress / max
        wave.reset()
        wave.moveTo(cx - r, cy + r)
        var x = cx - r
        // The curve is sampled every 2px from the left edge. The sine is 0 at both ends, since its
        // argument runs from 0 to 3π. The path starts and ends at the bottom corners of the
        // circle's bounding square, so everything below the curve is filled.
        while (x <= cx + r) {
            wave.lineTo(x, level + waveHeight * sin(3 * Math.PI * (x - cx + r) / (2 * r)).toFloat())
            x += 2f
        }
        wave.lineTo(cx + r, cy + r)
        wave.close()

        // save and restore limit the circle clip to the wave fill, so the outline and the first
        // text pass are drawn unclipped.
        canvas.save()
        canvas.clipPath(circle)
        canvas.drawPath(wave, wavePaint)
        canvas.restore()
        canvas.drawCircle(cx, cy, r, strokePaint)
        drawTexts(canvas, cx, cy, r, null)
        canvas.save()
        canvas.clipPath(circle)
        // The two clips intersect, so the second text pass shows only where the text lies inside
        // the circle and under the wave.
        canvas.clipPath(wave)
        drawTexts(canvas, cx, cy, r, submergedColor)
        canvas.restore()
    }

    private fun drawTexts(canvas: Canvas, cx: Float, cy: Float, r: Float, color: Int?) {
        // With bindingText, the centre line is the raw progress number, for example "25", with no
        // percent sign.
        val center = if (bindingText) progress.toString() else centerText
        drawLine(canvas, topText, topPaint, cx, cy - r / 2, color)
        drawLine(canvas, center, centerPaint, cx, cy, color)
        drawLine(canvas, bottomText, bottomPaint, cx, cy + r / 2, color)
    }

    /** Draws text centred vertically on y, in color when given, else in the paint's own. */
    private fun drawLine(canvas: Canvas, text: String, paint: Paint, cx: Float, y: Float, color: Int?) {
        // Empty lines are skipped. Top and bottom text default to empty when their attributes are
        // absent.
        if (text.isEmpty()) {
            return
        }
        // The paints are shared between both passes, so the colour is swapped only for this draw
        // and then put back for the next normal pass.
        val own = paint.color
        if (color != null) {
            paint.color = color
        }
        // Ascent is negative, so the baseline moves down by half the glyph height. For example,
        // ascent -30 and descent 8 put the baseline at y + 11.
        canvas.drawText(text, cx, y - (paint.ascent() + paint.descent()) / 2, paint)
        paint.color = own
    }

    /**
     * These convert the init defaults into pixels; sp also follows the user's font scale.
     */
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    private companion object {
        val TEXT_COLOR = Color.parseColor("#1565C0")
        val WAVE_COLOR = Color.parseColor("#8042A5F5")
    }
}
