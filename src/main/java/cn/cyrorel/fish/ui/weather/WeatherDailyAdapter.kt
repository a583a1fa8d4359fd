/*
 * Lists daily forecasts followed by one footer row holding a load-more button. refresh replaces
 * the list, finds the lowest tempMin and the highest tempMax across it, and redraws every row.
 * onBindViewHolder then sizes and places each day's temperature bar relative to that overall span.
 * The footer button runs the caller-supplied loadMore.
 */
package cn.cyrorel.fish.ui.weather

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.WeatherDailyAdapterBinding
import cn.cyrorel.fish.remote.thirdparty.Daily
import cn.cyrorel.fish.util.ResUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class WeatherDailyAdapter(items: List<Daily>) :
    RecyclerView.Adapter<WeatherDailyAdapter.ItemHolder>() {

    /**
     * Items passed to the constructor are shown, but min and max stay 0 until refresh runs, so the
     * bars are not resized until then.
     */
    private var items = items

    var loadMore: Runnable? = null

    private var min = 0f
    private var max = 0f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.weather_daily_adapter, parent, false)
            val binding = WeatherDailyAdapterBinding.bind(view)
            return ItemHolder(view, binding)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.weather_daily_adapter_footer, parent, false)
            val button = view.findViewById<Button>(R.id.wda_load_more)
            // The button hides itself after one click, while the footer row stays in the list
            // because getItemCount always adds one.
            button.setOnClickListener { v: View ->
                loadMore?.run()
                v.visibility = View.GONE
            }
            return ItemHolder(view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        if (holder.binding == null) {
            // the footer has no binding
            return
        }

        val item = items[position]
        // Positions 0 and 1 get fixed labels, and later days get a weekday name derived from
        // fxDate.
        when (position) {
            0 -> holder.binding.wdaDate.text = "今天"
            1 -> holder.binding.wdaDate.text = "明天"
            else -> holder.binding.wdaDate.text = this.getWeekDay(item.fxDate)
        }

        holder.binding.wdaTips.text = item.textDay
        // toInt truncates toward zero, so 23.7 shows as 23°C.
        holder.binding.wdaTempMin.text = item.tempMin.toInt().toString() + "°C"
        holder.binding.wdaTempMax.text = item.tempMax.toInt().toString() + "°C"

        val barBg = holder.binding.wdaTempBarBg
        val leftGuideline = holder.binding.wdaTempLeftGuideline
        val bar = holder.binding.wdaTempBar

        val dayTemp = item.tempMax - item.tempMin
        val total = max - min

        // size and offset the bar by this day's share of the overall temperature range
        if (total != 0f) {
            // Example: with min 10 and max 30, a day from 15 to 25 gets a bar 10/20 = 0.5 of the
            // background's width. Its left guideline sits at |10 - 15|/20 = 0.25, so the bar
            // starts a quarter of the way in.
            val set = ConstraintSet()
            set.clone(barBg)
            set.constrainPercentWidth(bar.id, dayTemp / total)
            set.applyTo(barBg)
            val lp = leftGuideline.layoutParams as ConstraintLayout.LayoutParams
            lp.guidePercent = Math.abs(min - item.tempMin) / total
            leftGuideline.layoutParams = lp
        }

        val icon = holder.binding.wdaIcon
        // Drawable names follow the pattern "_<icon>_fill"; an icon code with no matching drawable
        // shows no image.
        val iconDrawable = "_" + item.iconDay + "_fill"
        val resId = ResUtils.getResId(iconDrawable, "drawable", holder.itemView.context)
        if (resId != 0) {
            icon.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, resId, null))
            // determineIconColor yields a color resource id for the icon code, and the tint is
            // applied to the drawable just set.
            val color = WeatherUtils.INSTANCE.determineIconColor(item.iconDay)
            val iconColor = ResourcesCompat.getColor(holder.itemView.resources, color, null)
            icon.drawable.setTint(iconColor)
        } else {
            // Clearing the image keeps a recycled row from showing the previous day's icon.
            icon.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty list still shows the load-more button.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(items: List<Daily>) {
        this.items = items
        // An empty list leaves min and max at 0.
        this.min = this.items.stream().min { o1: Daily, o2: Daily -> o1.tempMin.compareTo(o2.tempMin) }
            .map { it.tempMin }.orElse(0f)
        this.max = this.items.stream().max { o1: Daily, o2: Daily -> o1.tempMax.compareTo(o2.tempMax) }
            .map { it.tempMax }.orElse(0f)
        // Every bar depends on min and max, so a change to either affects all rows, not only new
        // ones.
        this.notifyDataSetChanged()
    }

    @SuppressLint("SimpleDateFormat")
    private fun getWeekDay(dateStr: String): String {
        // A null parse result and a thrown exception both end with dateStr returned unchanged.
        // Calendar.getInstance uses the same default time zone as the formatter, so the weekday
        // matches the parsed date.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            val date = sdf.parse(dateStr) ?: return dateStr
            val calendar = Calendar.getInstance()
            calendar.time = date
            return when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> "周日"
                Calendar.MONDAY -> "周一"
                Calendar.TUESDAY -> "周二"
                Calendar.WEDNESDAY -> "周三"
                Calendar.THURSDAY -> "周四"
                Calendar.FRIDAY -> "周五"
                Calendar.SATURDAY -> "周六"
                else -> dateStr
            }
        } catch (e: Exception) {
            // an unparseable date falls back to the raw string
        }
        return dateStr
    }


    class ItemHolder(
        itemView: View,
        val binding: WeatherDailyAdapterBinding? = null
    ) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1

    }
}
