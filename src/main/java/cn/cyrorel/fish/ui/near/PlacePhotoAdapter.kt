/*
 * Binds a list of photo keys to a RecyclerView, loading each image from FishConnect.cosUrl()
 * followed by the key and passing taps by position to an optional PhotoClickListener.
 */
package cn.cyrorel.fish.ui.near

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.GlideUtils

class PlacePhotoAdapter(private val photos: List<String>, val activity: FragmentActivity) :
    RecyclerView.Adapter<PlacePhotoAdapter.ImageHolder>() {

    var photoClickListener: PhotoClickListener? = null

    interface PhotoClickListener {
        fun onClick(position: Int)
    }

    class ImageHolder(val view: View, val imageView: AppCompatImageView) :
        RecyclerView.ViewHolder(view)

    /**
     * The tap reads bindingAdapterPosition when it happens, not the captured position, so the
     * index stays right after the holder is reused or items move; with no listener set, taps are
     * ignored.
     */
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val photo = photos[position]
        val url = "${FishConnect.cosUrl()}$photo"
        GlideUtils.builder(holder.itemView.context, url).into(holder.imageView)
        holder.imageView.setOnClickListener {
            photoClickListener?.onClick(holder.bindingAdapterPosition)
        }
    }

    /**
     * The item layout must contain an AppCompatImageView with id near_place_photo, since the
     * holder keeps it as its image view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.near_place_details_photo_adapter, parent, false)
        return ImageHolder(view, view.findViewById(R.id.near_place_photo))
    }

    override fun getItemCount(): Int {
        return photos.size
    }
}
