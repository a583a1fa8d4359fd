/*
 * Draws the prize wheel and spins it. setData stores the items and resolves each non-zero icon
 * resource once. onDraw paints a background circle and then one equal wedge per item, with its
 * text and icon rotated into place. rotateTo animates the view's rotation property so the chosen
 * wedge ends at the top, and then reports the index.
 */
package cn.cyrorel.fish.ui.lottery.lucky

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat

/**
 * The wheel itself: one slice per LuckyItem, slice 0 centred at the top and the rest clockwise.
 */
class PielView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }
    private val arcRect = RectF()
    private var items: List<LuckyItem> = emptyList()
    /**
     * Parallel to items, index for index; an icon id of 0 stores null.
     */
    private var icons: List<Drawable?> = emptyList()

    /**
     * Full turns per spin; it also sets the duration at 500 ms per turn, so 8 gives 4 seconds.
     */
    var round = 8
    var wheelBackgroundColor = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }
    var textColor: Int
        get() = textPaint.color
        set(value) {
            textPaint.color = value
            invalidate()
        }
    var textSize: Float
        get() = textPaint.textSize
        set(value) {
            textPaint.textSize = value
            invalidate()
        }

    fun setData(items: List<LuckyItem>) {
        this.items = items
        icons = items.map { if (it.icon != 0) ContextCompat.getDrawable(context, it.icon) else null }
        invalidate()
    }

    /**
     * Turns [round] full turns clockwise and stops with slice [index] under the top cursor, then
     * calls [onEnd] with the index.
     */
    fun rotateTo(index: Int, onEnd: (Int) -> Unit) {
        if (items.isEmpty()) return
        val sweep = 360f / items.size
        // Normalising first keeps the start within one turn, so a spin's length depends only on
        // round and the target, not on earlier spins.
        rotation %= 360f
        // With 6 items, sweep is 60; index 2 gives (360 - 120) % 360 = 240 and a target of 8 * 360
        // + 240 = 3120. Turning 240 degrees clockwise moves slice 2 from 120 degrees to 360, the
        // top. Index 0 gives 0, so the target is exactly 2880.
        val target = round * 360f + (360f - index * sweep) % 360f
        // Animating the View's rotation turns the whole drawn wheel, so onDraw never needs the
        // current angle.
        ObjectAnimator.ofFloat(this, "rotation", rotation, target).apply {
            duration = round * 500L
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd(index)
                }
            })
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val cx = width / 2f
        val cy = height / 2f
        // The radius fits the shorter side inside the padding, while the centre uses the full
        // width and height.
        val radius = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        // The background colour shows as a rim around the slices.
        slicePaint.color = wheelBackgroundColor
        canvas.drawCircle(cx, cy, radius, slicePaint)
        // Slices use 94% of the radius, leaving a 6% ring of the background colour.
        val inner = radius * 0.94f
        arcRect.set(cx - inner, cy - inner, cx + inner, cy + inner)
        val sweep = 360f / items.size
        // Chord of a slice at the text's radius bounds how wide the text may be.
        val maxTextWidth = (2 * inner * 0.75f * Math.sin(Math.toRadians(sweep / 2.0))).toFloat()
        items.forEachIndexed { i, item ->
            slicePaint.color = item.color
            // In Canvas angles 0 is three o'clock and angles grow clockwise, so -90 is the top;
            // shifting back half a sweep centres slice i on i * sweep degrees from the top.
            canvas.drawArc(arcRect, -90f - sweep / 2 + i * sweep, sweep, true, slicePaint)
            canvas.save()
            // Rotating the canvas about the centre lets the text and icon always be drawn straight
            // above the centre; restore undoes this before the next slice.
            canvas.rotate(i * sweep, cx, cy)
            // Null text draws as empty; text wider than the chord is cut with an ellipsis at the
            // end.
            val text = TextUtils.ellipsize(item.topText ?: "", textPaint, maxTextWidth, TextUtils.TruncateAt.END)
            canvas.drawText(text.toString(), cx, cy - inner * 0.75f, textPaint)
            icons[i]?.let {
                // The icon is a square 30% of the inner radius wide, centred 45% of the inner
                // radius above the centre.
                val half = (inner * 0.15f).toInt()
                val iy = (cy - inner * 0.45f).toInt()
                it.setBounds(cx.toInt() - half, iy - half, cx.toInt() + half, iy + half)
                it.draw(canvas)
            }
            canvas.restore()
        }
    }
}
