/*
 * Shows a row of fish photos. Each stored path is appended to FishConnect.cosUrl() and loaded by
 * Glide, with rounded corners, into a fixed-size square image view. Taps go to photoClickListener,
 * if one is set, with the position of the tapped item.
 */
package cn.cyrorel.fish.ui.near

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.GlideUtils

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class FishPhotoAdapter(private val photos: List<String>) :
    RecyclerView.Adapter<FishPhotoAdapter.PhotoHolder>() {

    class PhotoHolder(
        itemView: AppCompatImageView
    ) : RecyclerView.ViewHolder(itemView)

    var photoClickListener: PhotoClickListener? = null

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val url = FishConnect.cosUrl() + photos[position]
        GlideUtils.builder(holder.itemView.context, url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(10))).into(holder.itemView as ImageView)
        holder.itemView.setOnClickListener {
            // Reads the position at tap time rather than the bound one, so it follows later moves.
            // It can be RecyclerView.NO_POSITION if the item is no longer bound.
            photoClickListener?.onClick(holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        return PhotoHolder(parent.context.createImageView())
    }

    private fun Context.createImageView(): AppCompatImageView {
        return AppCompatImageView(this).apply {
            // 96dp converted to pixels
            val densityDpi = this@createImageView.resources.displayMetrics.densityDpi
            // For example, 480 dpi gives 480 / 160 × 96 = 288 pixels on each side.
            val width = (densityDpi / 160f * 96f).toInt()
            val height = (96f * (densityDpi / 160f)).toInt()
            layoutParams = ViewGroup.LayoutParams(width, height)
            maxWidth = width
            minimumWidth = width
            maxHeight = height
            minimumHeight = height
            scaleType = ImageView.ScaleType.CENTER_CROP
            // These padding values are raw pixels, not dp.
            setPaddingRelative(8, 4, 8, 4)
        }
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    interface PhotoClickListener {

        fun onClick(position: Int)

    }

}
