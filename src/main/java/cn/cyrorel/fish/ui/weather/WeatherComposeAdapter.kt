/*
 * Binds a list of label/value string pairs into rows inflated from one layout. The first of each
 * pair goes into the label view and the second into the value view.
 */
package cn.cyrorel.fish.ui.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.R

class WeatherComposeAdapter(items: List<Pair<String, String>>) : RecyclerView.Adapter<WeatherComposeAdapter.ItemHolder>() {

    /**
     * Reassigning this list does not notify the adapter, so the caller must call a notify method
     * afterwards for the rows to change.
     */
    @Volatile
    var items: List<Pair<String, String>> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.weather_compose_adapter, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val (label, value) = items[position]
        val valueView = holder.itemView.findViewById<TextView>(R.id.wca_value)
        valueView.text = value
        val labelView = holder.itemView.findViewById<TextView>(R.id.wca_label)
        labelView.text = label
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
