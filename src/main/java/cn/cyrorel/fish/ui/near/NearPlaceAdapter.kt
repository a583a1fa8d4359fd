/*
 * Displays a list of PlaceItem rows in a RecyclerView, showing region, a lock icon, the "Complex"
 * rating parsed from a JSON ratings string, the distance from coord, three chips and a cover
 * image. The items list is shared state: append and refresh change it and then notify the
 * RecyclerView. The click listener must be set before holders are created, because
 * onCreateViewHolder copies it into each holder.
 */
package cn.cyrorel.fish.ui.near

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.Coordinate
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.NearPageItemAdapterBinding
import cn.cyrorel.fish.manager.DistanceCalculator
import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.remote.fish.PlaceItem
import cn.cyrorel.fish.ui.home.place.Ratings
import cn.cyrorel.fish.util.GlideUtils
import cn.cyrorel.fish.util.JsonUtil

import com.google.android.material.chip.Chip
import com.google.gson.reflect.TypeToken

class NearPlaceAdapter(
    val items: MutableList<PlaceItem>,
    var coord: Coordinate,
    private val activity: Activity
) : RecyclerView.Adapter<NearPlaceAdapter.PlaceItemViewHolder>() {

    /**
     * Holders copy this reference when they are created, so a listener set later reaches only
     * holders created afterwards.
     */
    private var listener: OnItemClickListener? = null

    class PlaceItemViewHolder(itemView: View, val binding: NearPageItemAdapterBinding) :
        RecyclerView.ViewHolder(itemView) {

        @Volatile
        var placeId: Long = -1
        var listener: OnItemClickListener? = null


        init {
            itemView.setOnClickListener {
                if (placeId != -1L) {
                    // bindingAdapterPosition is NO_POSITION while the holder is being removed or
                    // is not yet bound, so such clicks are dropped.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        listener?.onItemClick(bindingAdapterPosition, placeId)
                    }
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PlaceItemViewHolder, position: Int) {
        val item = items[position]
        holder.placeId = item.id
        holder.binding.region.text = item.region
        holder.binding.complement.text = item.complement
        // lockTime is compared with epoch milliseconds, and the lock icon stays visible only while
        // the current time is before it.
        if (System.currentTimeMillis() < item.lockTime) {
            holder.binding.lock.visibility = View.VISIBLE
        } else {
            holder.binding.lock.visibility = View.GONE
        }
        val ratings = item.ratings
        val type = object : TypeToken<Map<String, Float>>() {}.type
        val ratingMap = JsonUtil.gson.fromJson<Map<String, Float>>(ratings, type)
        // The ratings JSON must hold the Complex title as a key; the !! throws if it is missing.
        holder.binding.ratingBar.rating = ratingMap[Ratings.Complex.title]!!.toFloat()
        val computeFormated = DistanceCalculator.computeFormated(
            item.latitude,
            item.longitude,
            coord.latitude,
            coord.longitude
        )
        holder.binding.distance.text = "$computeFormated KM"
        // Recycled holders keep the chips of their previous item, so they are cleared before the
        // three new chips are added.
        holder.binding.chipGroup.removeAllViews()
        holder.binding.chipGroup.addView(
            createChip(item.placeType, holder.itemView.context)
        )
        holder.binding.chipGroup.addView(
            createChip(
                item.waterType,
                holder.itemView.context
            )
        )
        holder.binding.chipGroup.addView(
            createChip(
                item.priceType,
                holder.itemView.context
            )
        )
        val photoIds = item.placePhotoIds()
        // Only the first photo id is used, so each item needs at least one photo id.
        GlideUtils.builder(
            holder.itemView.context,
            FishConnect.cosUrl() + photoIds[0]
        ).into(holder.binding.cover)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlaceItemViewHolder {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.near_page_item_adapter, parent, false)
        val nearPageItemAdapterBinding = NearPageItemAdapterBinding.bind(view)
        val holder = PlaceItemViewHolder(view, nearPageItemAdapterBinding)
        holder.listener = listener
        return holder
    }

    private fun createChip(text: String, context: Context): Chip {
        val chip = Chip(activity)
        chip.chipStrokeWidth = 0f
        chip.setTextColor(context.getColor(R.color.light_blue_900))
        chip.text = text
        chip.setChipBackgroundColorResource(R.color.main_background)
        return chip
    }

    /**
     * The new rows start at the old size; with 10 items and 5 added, the call notifies 5 inserts
     * starting at position 10.
     */
    fun append(adds: List<PlaceItem>) {
        val positionStart = items.size
        items.addAll(adds)
        notifyItemRangeInserted(positionStart, adds.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, id: Long)
    }

    fun refresh(list: List<PlaceItem>?) {
        // ItemDiffCallback holds a reference to items, so the diff is computed before items is
        // cleared and refilled. The list must not be null.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, list!!))
        items.clear()
        items.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class ItemDiffCallback(
        private val oldList: List<PlaceItem>,
        private val newList: List<PlaceItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same entry when their ids match, so moved entries are shown as
            // moves rather than as a removal and an insert.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Content equality uses PlaceItem's equals; when it returns false, the matched row is
            // rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
