/*
 * Shows the lottery screen: a two-column grid of lottery types and a ViewFlipper that cycles
 * through winner messages. onCreateView inflates the layout and fills the lateinit fields, which
 * onViewCreated, onResume and onPause then rely on, so none of those may run before it. The
 * flipper runs only while the fragment is resumed.
 */
package cn.cyrorel.fish.ui.lottery

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.databinding.LotteryFragmentBinding

class LotteryFragment : Fragment() {
    private lateinit var binding: LotteryFragmentBinding
    private lateinit var lotteryList: RecyclerView
    private lateinit var flipper: ViewFlipper

    /**
     * Builds one hidden, vertically centred flipper line at 18sp.
     */
    private fun createTextView(text: String): TextView {
        val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        return TextView(context).apply {
            layoutParams = params
            ellipsize = TextUtils.TruncateAt.END
            visibility = View.GONE
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
    }

    private fun setFlipper(list: List<String>) {
        // Old lines are cleared first, so calling this again replaces the messages instead of
        // appending to them.
        flipper.removeAllViews()
        list
            .map {
                createTextView(it)
            }.forEach {
                flipper.addView(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LotteryFragmentBinding.inflate(inflater, container, false)
        lotteryList = binding.lotteryList.apply {
            adapter = LotteryTypeAdapter()
            layoutManager =
                GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        }
        flipper = binding.lotteryFlipper
        return binding.root
    }

    /**
     * Stopping here and restarting in onResume keeps the flipper from animating while the fragment
     * is not in front.
     */
    override fun onPause() {
        flipper.stopFlipping()
        super.onPause()
    }

    override fun onResume() {
        flipper.startFlipping()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills the flipper with a fixed list of messages once the view exists.
        setFlipper(
            listOf(
                "钓友 小海 在幸运大转盘中获得了 中奎4.5米鱼竿，太幸运了！",
                "恭喜 钓友 老周 在幸运大转盘中获得了 500积分。",
                "钓友 小海 在鱼食九宫格中获得了 蓝鲫一袋，祝他爆护！",
                "钓友 小海 在鱼食九宫格中获得了 918一袋，祝他爆护！"
            )
        )
    }

    companion object {
        fun create() = LotteryFragment()
    }
}
