/*
 * Feeds a RecyclerView with picked photo thumbnails followed by one add tile. Positions 0 until
 * photos.size come from photos, and the extra last position is the add tile, so the item count is
 * photos.size + 1. Callers replace the list through updateItems, which diffs old and new by
 * realPath and dispatches granular updates. Taps on a thumbnail or the add tile call addListener,
 * while a delete tap only reports the photo's id, leaving removal to the listener's owner.
 */
package cn.cyrorel.fish.ui.widget.photo.add

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.PhotoAddTemplateBinding

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia

class PhotoAddAdapter(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * updateItems refills this same list object in place rather than assigning a new one.
   */
  @Volatile
  var photos: MutableList<LocalMedia> = mutableListOf()

  var addListener: AddButtonListener? = null

  var delListener: DelPhotoListener? = null

  interface DelPhotoListener {
    fun del(id: Long)
  }

  interface AddButtonListener {
    fun add()
  }

  class ImageHolder(itemView: View, val binding: PhotoAddTemplateBinding) : RecyclerView.ViewHolder(itemView) {
    val photoView: ImageView = binding.photo
    val delButton: ImageView = binding.del
  }

  class AddButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  /**
   * realPath decides both identity and content, so an entry whose other fields change but whose
   * path stays the same is not rebound.
   */
  class ItemDiffCallback(private val oldList: List<LocalMedia>, private val newList: List<LocalMedia>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
      return oldList.size
    }

    override fun getNewListSize(): Int {
      return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition].realPath == newList[newItemPosition].realPath
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition].realPath == newList[newItemPosition].realPath
    }
  }


  /**
   * With no photos this is 1, and only the add tile shows.
   */
  override fun getItemCount(): Int {
    return photos.size + 1
  }

  // 0: a photo, 1: the trailing add button
  override fun getItemViewType(position: Int): Int {
    if (position < photos.size) {
      return 0
    } else {
      return 1
    }
  }

  /**
   * Listeners are set again on every bind, so a recycled holder reports the photo now at its
   * position. Glide loads from realPath at 128x128 pixels.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (position < photos.size) {
      // The cast holds because getItemViewType returns 0 for exactly these positions.
      holder as ImageHolder
      val photo = photos[position]
      Glide.with(holder.itemView)
          .load(photo.realPath)
          .override(128, 128)
          .into(holder.photoView)
      holder.delButton.setOnClickListener {
        delListener?.del(photo.id)
      }
      holder.photoView.setOnClickListener {
        addListener?.add()
      }
    } else {
      holder.itemView.setOnClickListener {
        addListener?.add()
      }
    }

  }

  /**
   * Type 0 gets the photo template with its binding; any other type gets the add tile.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (viewType == 0) {
      val view = layoutInflater.inflate(R.layout.photo_add_template, parent, false)
      val binding = PhotoAddTemplateBinding.bind(view)
      return ImageHolder(view, binding)
    } else {
      val view = layoutInflater.inflate(R.layout.photo_add_button, parent, false)
      return AddButtonHolder(view)
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun updateItems(list: List<LocalMedia>?) {
    // A null list empties photos, leaving only the add tile.
    if (list == null) {
      photos.clear()
      // Callers are on the main thread, so the notification goes out with the change.
      notifyDataSetChanged()
      return
    }
    // The callback holds photos itself, not a copy, so the diff must be computed before photos is
    // cleared and refilled.
    val diff = ItemDiffCallback(photos, list)
    val diffResult = DiffUtil.calculateDiff(diff)
    photos.clear()
    photos.addAll(list)

    // Photo positions equal adapter positions, so the diff's moves and removals line up, and the
    // add tile shifts after them.
    diffResult.dispatchUpdatesTo(this)
  }
}
