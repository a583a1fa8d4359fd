/*
 * Shows a timeline entry's photo names as images loaded from FishConnect.cosUrl() plus each name,
 * and reports taps by adapter position to photoClickListener, which TimelineAdapter uses to open a
 * viewer or place details.
 */
package cn.cyrorel.fish.ui.timeline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.GlideUtils

class TimelinePhotoAdapter(val list: List<String>) : RecyclerView.Adapter<TimelinePhotoAdapter.PhotoVh>() {

    interface PhotoClickListener {
        fun onClick(position: Int)
    }

    class PhotoVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.zone_item_photo_temp)
    }

    var photoClickListener: PhotoClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoVh {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.timeline_photo_adapter, parent, false)
        return PhotoVh(view)
    }

    override fun onBindViewHolder(holder: PhotoVh, position: Int) {
        val photo = list[position]
        val context = holder.itemView.context
        // Names are joined to cosUrl() without any separator being added.
        val url = FishConnect.cosUrl() + photo
        GlideUtils.builder(context, url).into(holder.imageView)
        holder.imageView.setOnClickListener {
            // The position captured at bind time is sent; with no listener set, taps are ignored.
            photoClickListener?.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
