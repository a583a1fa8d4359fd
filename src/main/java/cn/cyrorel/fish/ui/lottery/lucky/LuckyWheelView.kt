/*
 * Wraps the PielView wheel from lucky_wheel_layout as one custom view. Styled attributes and
 * setters forward the colours, text size, items and turn count to it.
 * startLuckyWheelWithTargetIndex asks it to rotate to a chosen index and relays the stop to the
 * registered listener.
 */
package cn.cyrorel.fish.ui.lottery.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.LuckyWheelLayoutBinding

/**
 * 大转盘：lucky_wheel_layout 的转盘（PielView）加中间的指针
 */
class LuckyWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface LuckyRoundItemSelectedListener {
        fun itemSelected(index: Int)
    }

    /**
     * attachToParent true adds the inflated layout under this FrameLayout.
     */
    private val binding = LuckyWheelLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val pieView: PielView = binding.pieView
    private var listener: LuckyRoundItemSelectedListener? = null

    /**
     * The wheel has no touch spinning; the flag is only kept.
     */
    private var touchEnabled = true

    init {
        // Each attribute falls back to pieView's current value, so an unset attribute keeps
        // PielView's default; recycle releases the TypedArray afterwards.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LuckyWheelView)
        pieView.wheelBackgroundColor = a.getColor(R.styleable.LuckyWheelView_lkwBackgroundColor, pieView.wheelBackgroundColor)
        pieView.textColor = a.getColor(R.styleable.LuckyWheelView_lkwTopTextColor, pieView.textColor)
        pieView.textSize = a.getDimension(R.styleable.LuckyWheelView_lkwTopTextSize, pieView.textSize)
        a.recycle()
    }

    fun setData(items: List<LuckyItem>) = pieView.setData(items)

    fun setRound(round: Int) {
        pieView.round = round
    }

    fun setLuckyWheelBackgroundColor(color: Int) {
        pieView.wheelBackgroundColor = color
    }

    fun setLuckyWheelTextColor(color: Int) {
        pieView.textColor = color
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setLuckyRoundItemSelectedListener(listener: LuckyRoundItemSelectedListener?) {
        this.listener = listener
    }

    /**
     * Spins and stops with the item at [index] under the cursor; the listener hears when it stops.
     */
    fun startLuckyWheelWithTargetIndex(index: Int) {
        // The listener is read only when the spin ends, so one set or cleared mid-spin is the one
        // that gets notified.
        pieView.rotateTo(index) { listener?.itemSelected(it) }
    }
}
