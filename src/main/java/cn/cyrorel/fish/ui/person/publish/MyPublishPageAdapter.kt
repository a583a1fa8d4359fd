/*
 * Binds TimelineListItem entries to rows of a publications list. Each row shows the title, tags,
 * like and comment counts, the creation time with region, and an optional three-column photo grid
 * parsed from a JSON string. append and refresh change the backing list inside a main-scope
 * coroutine and then notify, while del removes a row at once. Clicks on a row's menu button reach
 * the listener with the row's current position and an anchor view.
 */
package cn.cyrorel.fish.ui.person.publish

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.cyrorel.fish.databinding.PersonMyPublishPageItemAdapterBinding
import cn.cyrorel.fish.remote.fish.TimelineListItem
import cn.cyrorel.fish.ui.common.UpdatableRecyclerAdapter
import cn.cyrorel.fish.ui.timeline.TimelinePhotoAdapter
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StringUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MyPublishPageAdapter(val items: MutableList<TimelineListItem>) : UpdatableRecyclerAdapter<MyPublishPlaceItemViewHolder, TimelineListItem>() {

    /**
     * Volatile, so a listener set from another thread is seen when a click reads it.
     */
    @Volatile
    var onMenuClickListener: OnMenuClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPublishPlaceItemViewHolder {
        val binding = PersonMyPublishPageItemAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyPublishPlaceItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: MyPublishPlaceItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.myPublishItemTitle.text = item.title
        holder.binding.myPublishItemTags.text = item.tags
        // For example, zan 3 and commentNum 1 give "3赞，1评论".
        holder.binding.myPublishItemZan.text = "${item.zan}赞，${item.commentNum}评论"
        // A null region leaves nothing after "发表于".
        holder.binding.myPublishItemAddress.text = StringUtils.formatTimestamp(item.createTime) + " 发表于 " + (item.region ?: "")
        // Null or empty photo strings skip JSON parsing.
        if (item.photos != null && item.photos != "") {
            val photos = JsonUtil.stringList(item.photos)
            val adapter = TimelinePhotoAdapter(photos)
            // A new photo adapter and a three-column vertical grid are set on every bind.
            val layoutManager = GridLayoutManager(holder.itemView.context, 3, GridLayoutManager.VERTICAL, false)
            holder.binding.myPublishItemPhotos.adapter = adapter
            holder.binding.myPublishItemPhotos.layoutManager = layoutManager
        } else {
            // recycled holders must not keep the photos of a previous item
            holder.binding.myPublishItemPhotos.adapter = null
        }

        holder.binding.myPublishItemMenuButton.setOnClickListener {
            // The position is read when the click happens, so it reflects rows moved or removed
            // since binding.
            onMenuClickListener?.onClick(holder.bindingAdapterPosition, holder.binding.myPublishMenuAnchor)
        }

    }

    override fun append(adds: List<TimelineListItem>) {
        MainScope().launch {
            // The size is read before adding, so the inserted range starts at the old end. For
            // example, 10 items plus 5 adds notify positions 10 to 14.
            val pos = items.size
            items.addAll(adds)
            notifyItemRangeInserted(pos, adds.size)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refresh(news: List<TimelineListItem>?) {
        MainScope().launch {
            items.clear()
            news?.let { items.addAll(it) }
            notifyDataSetChanged()
        }
    }

    /**
     * The position must be within the list, or removeAt throws IndexOutOfBoundsException.
     */
    fun del(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }


    override fun getItemCount(): Int {
        return items.size
    }


    fun interface OnMenuClickListener {
        fun onClick(position: Int, view: View)
    }
}
