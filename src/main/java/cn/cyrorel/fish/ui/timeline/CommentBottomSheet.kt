/*
 * Shows the comments of one timeline item in a bottom sheet and posts new comments and replies. On
 * creation it asks TimeLineService for the whole list in a single page and redraws when the list
 * arrives. The outer adapter lists top-level comments and nests a Comment1Adapter in each row for
 * the replies posted in this sheet. A row's button sets replyTo. commit then posts a top-level
 * comment or a reply, updates the list, count and head, and reports the new item with its row
 * through the callback. List and view changes happen in lifecycleScope, and only after a zero
 * status.
 */
package cn.cyrorel.fish.ui.timeline

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.databinding.Comment0ItemTemplateBinding
import cn.cyrorel.fish.databinding.Comment1ItemTemplateBinding
import cn.cyrorel.fish.databinding.CommentBottomSheetBinding
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.Comment0ListItem
import cn.cyrorel.fish.remote.fish.Comment0ListResp
import cn.cyrorel.fish.remote.fish.CommentReq
import cn.cyrorel.fish.remote.fish.CommentResp
import cn.cyrorel.fish.remote.fish.TimeLineService
import cn.cyrorel.fish.util.AssertUtils
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StringUtils

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.launch

import okhttp3.Call

/**
 * Comments of one timeline item. position is the item's row in the timeline list and is handed
 * back through the comment callback after every posted comment.
 */
class CommentBottomSheet() : BottomSheetDialogFragment() {
    /**
     * The values go into arguments rather than fields, so the no-argument constructor, which the
     * framework uses to re-create the sheet, still finds them.
     */
    constructor(timeLineId: Long, position: Int, commentNum: Int) : this() {
        arguments = Bundle().apply { putLong("timeLineId", timeLineId); putInt("position", position); putInt("commentNum", commentNum) }
    }

    // Kept in arguments, so a re-created sheet shows the same item and count.
    private val timeLineId get() = requireArguments().getLong("timeLineId")
    private val position get() = requireArguments().getInt("position")
    /**
     * Reads and writes go straight to the arguments bundle, so an incremented count survives
     * re-creation. The count sets the page size of the load and the head text.
     */
    private var commentNum: Int
        get() = requireArguments().getInt("commentNum")
        set(value) = requireArguments().putInt("commentNum", value)

    private lateinit var binding: CommentBottomSheetBinding
    /**
     * Top-level comments in display order. A load replaces the whole list, and the user's own
     * top-level comments are appended to it.
     */
    private val comments = ArrayList<Comment0ListItem>()
    /**
     * Replies posted in this sheet, keyed by the top-level comment they sit under, each with the
     * nick it answers. The comment list from the server carries no parent, so loaded comments are
     * all top-level.
     */
    private val replies = HashMap<Long, MutableList<Pair<Comment0ListItem, String>>>()
    /**
     * first is the top-level comment that the reply is filed under, second is the comment being
     * answered. Both are the same item when a top-level comment is answered. Null means the next
     * commit posts a top-level comment.
     */
    private var replyTo: Pair<Comment0ListItem, Comment0ListItem>? = null
    /**
     * Set by the caller after construction and not kept in arguments, so a re-created sheet has
     * none until it is set again. While it is null the invoke is skipped.
     */
    private var commentCallback: ((Comment0ListItem, Int) -> Unit)? = null

    fun setCommentCallback(callback: (Comment0ListItem, Int) -> Unit) {
        commentCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommentBottomSheetBinding.inflate(inflater, container, false)
        binding.commentBottomSheetComment.layoutManager = LinearLayoutManager(requireContext())
        binding.commentBottomSheetComment.adapter = Comment0Adapter()
        binding.commentBottomSheetClose.setOnClickListener { dismiss() }
        binding.commentBottomSheetCommit.setOnClickListener { commit() }
        updateHead()
        // One page as long as the known count loads every comment at once.
        TimeLineService.commentList(timeLineId, 0, maxOf(commentNum, 10), object : OkCallBackWrapper {
            override fun onSuccess(call: Call, body: String?) {
                // An unparsable body or a nonzero status leaves the list empty, so the no-comments
                // text stays visible.
                val resp = JsonUtil.fromJson(body, Comment0ListResp::class.java) ?: return
                if (resp.status != 0) return
                lifecycleScope.launch {
                    // Clearing first makes the load replace, not add to, what the list already
                    // holds.
                    comments.clear()
                    comments.addAll(resp.comments)
                    binding.commentBottomSheetComment.adapter?.notifyDataSetChanged()
                    updateHead()
                }
            }
        })
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun updateHead() {
        // The head shows the count kept in arguments, not the number of rows.
        binding.commentBottomSheetHead.text = "${commentNum}条评论"
        binding.commentBottomSheetBgText.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * This only records the target and changes the hint. Nothing is sent until commit.
     */
    private fun reply(top: Comment0ListItem, to: Comment0ListItem) {
        replyTo = Pair(top, to)
        binding.commentBottomSheetInput.hint = "回复 ${to.userNick}"
        binding.commentBottomSheetInput.requestFocus()
    }

    private fun commit() {
        // Input of only spaces trims to empty and is ignored without a message.
        val text = binding.commentBottomSheetInput.text?.toString()?.trim()
        if (text.isNullOrEmpty()) return
        if (FishApplication.fishApplication?.getCurrentUser() == null) {
            Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        // Captured before the request, so the reply is filed under the target chosen at send time
        // even if replyTo changes before the response.
        val target = replyTo
        // A parent id of 0 posts a top-level comment. For a reply, the id sent is the answered
        // comment's, which may itself be a reply.
        TimeLineService.comment(CommentReq(timeLineId, target?.second?.id ?: 0, text), object : OkCallBackWrapper {
            override fun onSuccess(call: Call, body: String?) {
                val resp = JsonUtil.fromJson(body, CommentResp::class.java) ?: return
                if (resp.status != 0) return
                val item = resp.toItem()
                lifecycleScope.launch {
                    // Replies are keyed by the top-level id. For example, answering a reply under
                    // comment 7 stores the new item under 7, together with the answered nick. The
                    // full redraw rebuilds every nested adapter.
                    if (target == null) {
                        comments.add(item)
                    } else {
                        replies.getOrPut(target.first.id) { ArrayList() }.add(Pair(item, target.second.userNick))
                    }
                    binding.commentBottomSheetComment.adapter?.notifyDataSetChanged()
                    binding.commentBottomSheetInput.setText("")
                    binding.commentBottomSheetInput.hint = "说点什么..."
                    // Clearing replyTo and restoring the hint puts the input back into top-level
                    // mode.
                    replyTo = null
                    // For example 5 becomes 6 and the head shows 6. The callback gets the item's
                    // row in the timeline, so that row can be updated.
                    commentNum++
                    updateHead()
                    commentCallback?.invoke(item, position)
                }
            }
        })
    }

    /**
     * Only bundled default avatars are looked up. An empty key, or a key with no asset, leaves the
     * view as it was.
     */
    private fun loadAvatar(key: String, view: ImageView) {
        if (key.isNotEmpty()) {
            val bytes = AssertUtils.readBytes("avatar/default_avatar_${key}.png", view.context)
            if (bytes != null) {
                Glide.with(view.context).load(bytes).into(view)
            }
        }
    }

    class Comment0Vh(val binding: Comment0ItemTemplateBinding) : RecyclerView.ViewHolder(binding.root)

    class Comment1Vh(val binding: Comment1ItemTemplateBinding) : RecyclerView.ViewHolder(binding.root)

    inner class Comment0Adapter : RecyclerView.Adapter<Comment0Vh>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Comment0Vh {
            val vh = Comment0Vh(Comment0ItemTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // The nested list's layout manager is set once per holder; its adapter is replaced on
            // every bind.
            vh.binding.comment0ItemTempChild.layoutManager = LinearLayoutManager(parent.context)
            return vh
        }

        override fun onBindViewHolder(holder: Comment0Vh, position: Int) {
            val item = comments[position]
            holder.binding.comment0ItemTempNick.text = item.userNick
            holder.binding.comment0ItemTempContent.text = item.comment
            holder.binding.comment0ItemTempTime.text = StringUtils.formatTimestamp(item.time)
            loadAvatar(item.userAvatar, holder.binding.comment0ItemTempAvatar)
            holder.binding.comment0ItemTempMoreButton.setOnClickListener { reply(item, item) }
            // A fresh Comment1Adapter is bound with this comment's local replies, or an empty
            // list. Loaded comments therefore show no replies.
            holder.binding.comment0ItemTempChild.adapter = Comment1Adapter(item, replies[item.id] ?: emptyList())
        }

        override fun getItemCount(): Int = comments.size
    }

    /**
     * top is carried along so that answering a reply still files the new reply under the same
     * top-level comment.
     */
    inner class Comment1Adapter(private val top: Comment0ListItem, private val items: List<Pair<Comment0ListItem, String>>) :
        RecyclerView.Adapter<Comment1Vh>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Comment1Vh {
            return Comment1Vh(Comment1ItemTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: Comment1Vh, position: Int) {
            val (item, toNick) = items[position]
            holder.binding.comment0ItemTempNick.text = item.userNick
            holder.binding.commentItemTempReplyTo.text = toNick
            holder.binding.comment0ItemTempContent.text = item.comment
            holder.binding.comment0ItemTempTime.text = StringUtils.formatTimestamp(item.time)
            loadAvatar(item.userAvatar, holder.binding.comment0ItemTempAvatar)
            holder.binding.comment0ItemTempMoreButton.setOnClickListener { reply(top, item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
