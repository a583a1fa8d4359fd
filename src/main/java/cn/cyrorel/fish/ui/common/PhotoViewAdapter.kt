/*
 * Feeds pages to a RecyclerView, here the pager in PhotoViewer. Each page is a zoomable PhotoView
 * that Glide loads from the cos base URL joined to one relative photo path. Taps on any photo go
 * to a single optional listener, which lets the host react, for example by closing.
 */
package cn.cyrorel.fish.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.GlideUtils

import com.luck.picture.lib.photoview.PhotoView

class PhotoViewAdapter(private val photos: List<String>) :
        RecyclerView.Adapter<PhotoViewAdapter.PhotoViewHolder>() {

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: PhotoView = itemView.findViewById(R.id.photo_view)
    }

    interface OnItemClickListener {
        fun onClick()
    }

    var onItemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // The path is appended to the base URL with no separator added, so the needed slash must
        // come from the base URL or from the path.
        val url = "${FishConnect.cosUrl()}${photos[position]}"
        val context = holder.itemView.context
        GlideUtils.builder(context, url).into(holder.photoView)
        // The listener is read when the tap happens, so one set after binding still works. While
        // it is null, taps do nothing.
        holder.photoView.setOnClickListener {
            onItemClickListener?.onClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.common_photo_view_adapter, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int = photos.size
}
