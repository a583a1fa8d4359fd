/*
 * Shows a list of UserLocation favourites in a RecyclerView. onCreateViewHolder inflates each row
 * and wraps its bound views in a FavHolder, onBindViewHolder fills in the region and details text,
 * and taps are passed to the delete or select listener.
 */
package cn.cyrorel.fish.ui.person

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.PersonLocationFavItemBinding
import cn.cyrorel.fish.db.entity.UserLocation

class LocationFavsAdapter(var favs: List<UserLocation>,
                          val delItemListener: LocationManagerFragment.OnDelItemListener,
                          val selectItemListener: LocationManagerFragment.OnSelectItemListener) : RecyclerView.Adapter<FavHolder>() {

    override fun onBindViewHolder(holder: FavHolder, position: Int) {
        val item = favs[position]
        holder.zone.text = item.region()
        holder.details.text = item.details()
        holder.del.tag = item.id
        holder.del.setOnClickListener {
            // Deletion is reported only when the location has a non-null id; otherwise the tap
            // does nothing.
            item.id?.let { id -> delItemListener.onDelClick(id) }
        }
        holder.itemView.setOnClickListener { selectItemListener.onSelect(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.person_location_fav_item, parent, false)
        val binding = PersonLocationFavItemBinding.bind(itemView)
        // The binding's region view becomes the holder's zone field.
        return FavHolder(itemView, binding.del, binding.region, binding.details)
    }

    override fun getItemCount(): Int {
        return favs.size
    }
}
