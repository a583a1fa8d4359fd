/*
 * Draws a temperature range as a gray horizontal line through the view's middle, with the min and
 * max labels centered below its two ends. Setting either label calls invalidate, so the next
 * onDraw repaints with the new text.
 */
package cn.cyrorel.fish.ui.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class TemperatureRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val linePaint = Paint()

    private val textPaint = Paint()

    var minTemp: String = "15°C"
        set(minTemp) {
            field = minTemp
            invalidate()
        }

    var maxTemp: String = "25°C"
        set(maxTemp) {
            field = maxTemp
            invalidate()
        }

    init {
        linePaint.color = Color.GRAY
        linePaint.strokeWidth = 4f
        textPaint.color = Color.BLACK
        textPaint.textSize = 40f
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()

        // The line covers the middle 60% of the width, so on a 500-pixel view it runs from 100 to
        // 400, and CENTER alignment centers each label on one end.
        val startX = width * 0.2f
        val endX = width * 0.8f
        val y = height / 2f

        canvas.drawLine(startX, y, endX, y, linePaint)

        val fontMetrics = textPaint.fontMetrics
        // Dropping the baseline by half the font's full height puts the labels below the line.
        val textY = y + (fontMetrics.bottom - fontMetrics.top) / 2

        canvas.drawText(minTemp, startX, textY, textPaint)
        canvas.drawText(maxTemp, endX, textY, textPaint)
    }
}
