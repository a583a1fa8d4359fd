/*
 * Shows a seven-cell week strip for check-ins, where cell position p stands for day p + 1 and keys
 * into a map of day to coins earned. Each bind sets the weekday name and tap handler, removes the
 * coin label left by an earlier bind, and then picks one face. Days later than today get a gift
 * box, days with a reward get a "+coins" label, and the remaining days get the patch icon. Taps
 * report the day number to patchListener, and update swaps the map and rebinds every cell.
 */
package cn.cyrorel.fish.ui.home.checkin

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.util.DateUtils

class WeeklyAdapter(@Volatile private var weeklyCoins: Map<Int, Int>)
    : RecyclerView.Adapter<WeeklyVH>() {

    fun interface PatchListener {
        fun onPatchClick(dayOfWeek: Int)
    }

    var patchListener: PatchListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeeklyVH {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.check_in_weekly, parent, false)
        return WeeklyVH(itemView)
    }

    override fun getItemCount(): Int {
        // Always seven cells, whatever the map holds, and getSize reports the map's entry count
        // separately.
        return 7
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: WeeklyVH, position: Int) {
        holder.weekday.text = DateUtils.weekday2Chinese(position + 1)
        holder.itemView.setOnClickListener {
            patchListener?.onPatchClick(position + 1)
        }
        // A rebound or recycled cell first drops the coin label of its last bind.
        holder.card.findViewWithTag<TextView>("coins")?.let { holder.card.removeView(it) }
        // Comparing position + 1 with today's weekday number: if today gives 3, positions 3 to 6
        // (days 4 to 7) show the gift box and return before any reward lookup.
        val cur = DateUtils.weekday(System.currentTimeMillis())
        if (position + 1 > cur) {
            val giftBox = ResourcesCompat.getDrawable(holder.itemView.context.resources, R.drawable.gift_box, null)
            holder.icon.setImageDrawable(giftBox)
            return
        }
        // From here on the day is today or earlier: a map entry shows its coins, and a missing
        // entry shows the patch icon.
        val reward = weeklyCoins[position + 1]
        if (reward != null) {
            val coinsTv = TextView(holder.itemView.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL
                ).also {
                    // This is a raw 44 pixels, not scaled by screen density.
                    it.topMargin = (11 * 4)
                }
                text = "+" + reward
                // The tag is how a later bind of this cell finds this label and removes it, so
                // labels never pile up.
                tag = "coins"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            }
            // The icon is cleared so only the coin text shows, while the other two branches set
            // their own drawable.
            holder.icon.setImageDrawable(null)
            holder.card.addView(coinsTv)
        } else {
            val square = ResourcesCompat.getDrawable(holder.itemView.context.resources, R.drawable.icon_bu_qian_ka, null)
            holder.icon.setImageDrawable(square)
        }
    }

    /**
     * Returns null for a day with no reward in the current map.
     */
    fun getReward(dayOfWeek: Int) : Int? {
        return weeklyCoins[dayOfWeek]
    }

    fun getSize() : Int {
        return weeklyCoins.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(newWeeklyCoins: Map<Int, Int>) {
        this.weeklyCoins = newWeeklyCoins
        // All seven cells rebind, because any day may have changed.
        notifyDataSetChanged()
    }
}
