/*
 * Animates falling, spinning flakes drawn from the supplied drawables. Each bounds change scatters
 * a fresh set of flakes and starts a repeating animator. Each animator frame moves every flake
 * down, turns it and recycles any that passed the bottom, then invalidates so draw paints each
 * flake rotated about its own centre.
 */
package cn.cyrorel.fish.weather.effects

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator

import cn.cyrorel.fish.weather.effects.entity.Rain

import java.util.ArrayList
import java.util.Random

/**
 * A type of 0, 1 or 2 picks the flake count and base speed; any other value keeps 60 and 10. rains
 * must not be empty, because nextInt(rains.size) throws on zero.
 */
class EffectSnow2Drawable(val type: Int, val rains: Array<Drawable>) : Drawable(), Animatable {

    private var mWidth = 0
    private var mHeight = 0

    var rainScale = 60
    var speed = 10
    val random = Random()
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null

    val rainList = ArrayList<Rain>()

    init {
        paint.color = Color.WHITE
        when (type) {
            0 -> {
                this.rainScale = 50
                this.speed = 4
            }
            1 -> {
                this.rainScale = 65
                this.speed = 6
            }
            2 -> {
                this.rainScale = 80
                this.speed = 8
            }
        }
        initAnimator()
    }

    private fun initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.duration = 2000
        // -1 repeats forever. The update listener ignores the animated fraction, so flakes move a
        // fixed speed in pixels per frame whatever the duration or interpolator.
        animator?.repeatCount = -1
        animator?.interpolator = AccelerateInterpolator()
        animator?.addUpdateListener {
            updatePosition()
        }
    }

    private fun updatePosition() {
        for (rain in rainList) {
            rain.setY(rain.getY() + rain.speed)
            rain.degree += 10
            val drawable = rains[rain.type]
            // Once a flake falls past the bottom, respawn it at the top with a new speed and shape
            if (rain.getY() > mHeight + drawable.intrinsicHeight) {
                rain.setY(0f)
                // The new speed falls in [speed, 2*speed]; with type 1 that is 6 to 12 pixels per
                // frame.
                rain.speed = random.nextInt(speed + 1) + speed
                rain.type = random.nextInt(rains.size)
                rain.degree = 0
            }
        }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        for (rain in rainList) {
            val drawable = rains[rain.type]
            // The flake's bottom edge sits at y and it is centred on x, so y runs past mHeight
            // before the flake fully leaves.
            drawable.setBounds((rain.getX() - drawable.intrinsicWidth / 2).toInt(), (rain.getY() - drawable.intrinsicHeight).toInt(), (rain.getX() + drawable.intrinsicWidth / 2).toInt(), (rain.getY()).toInt())
            canvas.save()
            // rotate takes degrees, so dividing by 2π slows the turn: 10 per frame becomes about
            // 1.59 degrees.
            canvas.rotate((rain.degree / (2 * Math.PI)).toFloat(), drawable.bounds.centerX().toFloat(), drawable.bounds.centerY().toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Motion starts only from onBoundsChange, which starts the animator.
     */
    override fun start() {

    }

    override fun stop() {
        animator?.removeAllListeners()
        animator?.cancel()
    }

    override fun isRunning(): Boolean {
        return animator?.isRunning ?: false
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        mWidth = bounds.right - bounds.left
        mHeight = bounds.bottom - bounds.top
        // Each bounds change lays out rainScale new flakes; empty bounds have room for none.
        val size = if (mWidth > 0 && mHeight > 0) rainScale else 0
        rainList.clear()
        for (i in 0 until size) {
            // nextInt needs a positive bound, which the size check above guarantees whenever this
            // loop runs.
            val x = random.nextInt(mWidth)
            val y = random.nextInt(mHeight)
            rainList.add(Rain(x.toFloat(), y.toFloat(), random.nextInt(speed + 1) + speed, random.nextInt(rains.size)))
        }
        animator?.start()
    }

}
