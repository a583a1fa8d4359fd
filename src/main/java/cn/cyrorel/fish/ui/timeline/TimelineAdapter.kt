/*
 * Shows timeline entries in a RecyclerView. Each row gets its texts, an avatar from app assets and
 * a nested three-column photo grid run by TimelinePhotoAdapter. A photo tap opens either place
 * details fetched through PlaceService or a PhotoViewer fragment, and a menu button tap goes to
 * onMenuClickListener. The adapter changes the items list it was given: append adds to its end,
 * refresh replaces it after a DiffUtil pass, and update rebinds one row whose item was changed in
 * place.
 */
package cn.cyrorel.fish.ui.timeline

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.R
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.PlaceItem
import cn.cyrorel.fish.remote.fish.PlaceService
import cn.cyrorel.fish.remote.fish.TimelineListItem
import cn.cyrorel.fish.ui.common.PhotoViewer
import cn.cyrorel.fish.ui.near.NearPlaceDetailsFragment
import cn.cyrorel.fish.util.AssertUtils
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StringUtils

import com.bumptech.glide.Glide

import kotlinx.coroutines.launch

import okhttp3.Call

class TimelineAdapter(val items: MutableList<TimelineListItem>) : RecyclerView.Adapter<TimelineAdapter.TimelineVh>() {

    @Volatile
    var onMenuClickListener: OnMenuClickListener? = null

    fun interface OnMenuClickListener {
        fun onClick(position: Int, view: View)
    }

    class TimelineVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nick: TextView = itemView.findViewById(R.id.zone_item_nick)
        val address: TextView = itemView.findViewById(R.id.zone_item_address)
        val photos: RecyclerView = itemView.findViewById(R.id.zone_item_photos)
        val comment: TextView = itemView.findViewById(R.id.zone_item_comment)
        val tags: TextView = itemView.findViewById(R.id.zone_item_tags)
        val avatar: ImageView = itemView.findViewById(R.id.zone_item_avatar)
        val zan: TextView = itemView.findViewById(R.id.zone_item_zan)
        val menuButton: CardView = itemView.findViewById(R.id.zone_item_menu_button)
        val anchor: TextView = itemView.findViewById(R.id.zone_item_menu_anchor)
        /**
         * Item last bound to this holder; addZan and addCommentNum change its counters in place
         * and throw if called before any bind.
         */
        var timeline: TimelineListItem? = null

        fun addZan() {
            timeline!!.zan++
        }

        fun addCommentNum() {
            timeline!!.commentNum++
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineVh {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.timeline_item_adapter, parent, false)
        return TimelineVh(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TimelineVh, position: Int) {
        // The row context is cast to FragmentActivity because the fragment transaction and
        // lifecycleScope below need one.
        val activity = holder.itemView.context as FragmentActivity
        val item = items[position]
        holder.timeline = item
        holder.nick.text = item.userNick

        if (item.locate) {
            holder.address.visibility = View.VISIBLE
            holder.address.text = "${StringUtils.formatTimestamp(item.createTime)} 发表于 ${item.region ?: ""}"
        } else {
            holder.address.visibility = View.GONE
        }

        holder.zan.text = "${item.zan}赞，${item.commentNum}评论"
        holder.comment.text = item.title
        holder.tags.text = item.tags
        // The avatar is a bundled asset picked by userAvatar, e.g. avatar/default_avatar_5.png for
        // 5; an empty value or unreadable asset leaves the ImageView as it was.
        if (item.userAvatar.isNotEmpty()) {
            val bytes = AssertUtils.readBytes("avatar/default_avatar_${item.userAvatar}.png", activity)
            if (bytes != null) {
                Glide.with(holder.itemView.context)
                    .load(bytes).into(holder.avatar)
            }
        }

        val photosStr = item.photos ?: ""
        val photos = JsonUtil.stringList(photosStr)
        // A new photo adapter and listener are built on every bind, so the closure refers to this
        // row's item and activity.
        val adapter = TimelinePhotoAdapter(photos)
        adapter.photoClickListener = object : TimelinePhotoAdapter.PhotoClickListener {
            override fun onClick(index: Int) {
                // Place entries open the place details, everything else opens the photo viewer
                if (item.type == TimeLineType.Place.name) {
                    // Place details are fetched by item id, and the fragment opens only if the
                    // JSON parses into a non-null PlaceItem.
                    PlaceService.info(item.id, object : OkCallBackWrapper {
                        override fun onSuccess(call: Call, json: String?) {
                            val place = JsonUtil.fromJson(json, PlaceItem::class.java)
                            if (place != null) {
                                // lifecycleScope runs on the main dispatcher and is cancelled with
                                // the activity, so the fragment is opened on the UI thread even
                                // when this callback is not.
                                activity.lifecycleScope.launch {
                                    NearPlaceDetailsFragment.open(place, activity)
                                }
                            }
                        }
                    })
                } else {
                    val fragment = PhotoViewer(photos, index)
                    activity.supportFragmentManager.beginTransaction()
                        .setTransition(TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, fragment, PhotoViewer.TAG)
                        .commit()
                }
            }
        }
        // Three columns: 5 photos fill one row of three and a second row of two.
        val gridLayoutManager = GridLayoutManager(holder.itemView.context, 3, GridLayoutManager.VERTICAL, false)
        holder.photos.adapter = adapter
        holder.photos.layoutManager = gridLayoutManager

        holder.menuButton.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it matches the row's current place
            // after inserts; the anchor TextView is handed over as the view.
            onMenuClickListener?.onClick(holder.bindingAdapterPosition, holder.anchor)
        }
    }

    fun append(adds: List<TimelineListItem>) {
        // With 10 items and 5 adds, rows 10 to 14 are announced as inserted.
        val startIndex = items.size
        items.addAll(adds)
        notifyItemRangeInserted(startIndex, adds.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun refresh(news: List<TimelineListItem>) {
        // The diff must be computed before items is cleared, because the callback reads the same
        // list object as its old list.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, news))
        items.clear()
        items.addAll(news)
        diffResult.dispatchUpdatesTo(this)
    }

    fun update(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Rows are matched by id and count as unchanged only when TimelineListItem equality reports
     * the old and new entries equal.
     */
    class ItemDiffCallback(private val oldList: List<TimelineListItem>, private val newList: List<TimelineListItem>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
