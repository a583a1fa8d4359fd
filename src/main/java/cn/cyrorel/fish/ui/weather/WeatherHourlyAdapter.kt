/*
 * Binds hourly forecasts into rows showing the hour, the temperature and a weather icon. The icon
 * drawable is looked up by a name built from the icon code. When found, it is tinted with the
 * color WeatherUtils picks for that code; otherwise the image is cleared so a recycled row shows
 * no stale icon.
 */
package cn.cyrorel.fish.ui.weather

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.R
import cn.cyrorel.fish.remote.thirdparty.Hourly
import cn.cyrorel.fish.util.ResUtils

class WeatherHourlyAdapter(items: List<Hourly>) :
    RecyclerView.Adapter<WeatherHourlyAdapter.ItemHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller has to do that for the rows
     * to update.
     */
    var items: List<Hourly> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.weather_hourly_adapter, parent, false)
        return ItemHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.wha_hour).text = item.hour + " 时"
        holder.itemView.findViewById<TextView>(R.id.wha_temp).text = item.temp + " °C"

        val image = holder.itemView.findViewById<ImageView>(R.id.wha_icon)
        val resId = ResUtils.getResId("_${item.icon}_fill", "drawable", holder.itemView.context)
        if (resId != 0) {
            image.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources, resId, null))
            // The same icon code builds the drawable name as a string and, converted with toInt,
            // selects the tint color.
            val color = WeatherUtils.INSTANCE.determineIconColor(item.icon.toInt())
            val iconColor = ResourcesCompat.getColor(holder.itemView.resources, color, null)
            image.drawable.setTint(iconColor)
        } else {
            image.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
