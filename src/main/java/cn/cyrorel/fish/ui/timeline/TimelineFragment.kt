/*
 * Shows a paged timeline list with pull-to-refresh and with more pages loaded as the user scrolls.
 * A refresh resets the paging state and requests page 0. Reaching the last fully visible item
 * calls loadMore, which advances pageNum, starts the spinner and requests the next page. Both
 * requests answer on OkHttp callbacks, and their view and list changes are posted to
 * lifecycleScope, which runs them on the main thread. pageNum, isLoading and touchedToEnd are
 * shared by these paths, and a per-row popup updates row counts after a thumbs-up or a comment.
 */
package cn.cyrorel.fish.ui.timeline

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.core.content.ContextCompat

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.TimelineFragmentBinding
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.TimeLineService
import cn.cyrorel.fish.remote.fish.TimelineListResp
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StatusBarUtil

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class TimelineFragment : Fragment(), MainActivityAware {
    /**
     * Items asked for per request. A page with fewer items than this marks the end of the list.
     */
    private val pageSize = 10
    /**
     * The last page requested. It is raised before each load and lowered again on any failed or
     * empty result, so it stays raised only when a page was appended. After a refresh to 0, the
     * first loadMore asks for page 1.
     */
    @Volatile
    private var pageNum = 0
    /**
     * Set while a loadMore request is in flight, so repeated onScrolled calls do not start
     * overlapping requests.
     */
    @Volatile
    private var isLoading = false
    /**
     * Set on server result 1, on an empty page or on a short page. loadMore then only shows the
     * end text, until refresh clears the flag.
     */
    @Volatile
    private var touchedToEnd = false

    private lateinit var binding: TimelineFragmentBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TimelineAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var loadingImage: ImageView
    private lateinit var touchEndText: TextView

    /**
     * Every outcome clears the refreshing indicator. Only a 200 response whose result is 0
     * replaces the list, with an empty list when items is null or empty. All other outcomes keep
     * the current rows.
     */
    private val refreshCallback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            lifecycleScope.launch {
                refreshLayout.isRefreshing = false
            }
        }
        override fun onResponse(call: Call, response: Response) {
            if(response.code != 200) {
                response.close()
                lifecycleScope.launch {
                    refreshLayout.isRefreshing = false
                }
                return
            }
            // The body is read and parsed on the OkHttp thread. Only the adapter and indicator
            // updates are posted to the main thread.
            val jsonStr = response.body?.string()
            if(jsonStr.isNullOrEmpty()) {
                lifecycleScope.launch {
                    refreshLayout.isRefreshing = false
                }
                return
            }
            val listResp = JsonUtil.fromJson(jsonStr, TimelineListResp::class.java)
            lifecycleScope.launch {
                if(listResp == null) {
                    refreshLayout.isRefreshing = false
                    return@launch
                }
                if(listResp.result != 0) {
                    refreshLayout.isRefreshing = false
                    return@launch
                }
                val items = listResp.items
                if(!items.isNullOrEmpty()) {
                    adapter.refresh(items)
                    refreshLayout.isRefreshing = false
                    return@launch
                }
                adapter.refresh(emptyList())

                refreshLayout.isRefreshing = false
            }
        }
    }
    /**
     * Shared by showLoadMore, which starts it, and goneLoadMore, which clears it. It repeats until
     * cleared.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f).apply {
        duration = 1
        repeatCount = Animation.INFINITE
    }

    private val loadCallback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            lifecycleScope.launch {
                // Undoes the raise from loadMore, so the next scroll retries the same page.
                pageNum--
                isLoading = false
                goneLoadMore()
            }
        }
        override fun onResponse(call: Call, response: Response) {
            // The worker thread only reads the body (and so closes it); a failed read counts as an
            // empty body. The loading flag, spinner, pageNum and list change together on the main
            // thread, whatever the outcome, in one order with scrolls and refreshes.
            val jsonStr = try { response.body?.string() } catch (e: IOException) { null }
            lifecycleScope.launch {
                isLoading = false
                goneLoadMore()
                if(response.code != 200) {
                    pageNum--
                    return@launch
                }
                if(jsonStr.isNullOrEmpty()) {
                    pageNum--
                    return@launch
                }
                val listResp = JsonUtil.fromJson(jsonStr, TimelineListResp::class.java)
                if(listResp == null) {
                    pageNum--
                    return@launch
                }
                // Result 1 is handled as no more data: the page number is rolled back and later
                // loads stop.
                if(listResp.result == 1) {
                    pageNum--
                    touchedToEnd = true
                    return@launch
                }
                if(listResp.result != 0) {
                    pageNum--
                    return@launch
                }
                val items = listResp.items
                // With pageSize 10, a page of 7 items is appended and ends loading. A page of 10
                // is appended and leaves loading open.
                if(!items.isNullOrEmpty()) {
                    adapter.append(items)
                    // a short page means there is nothing more to load
                    if(items.size < pageSize) {
                        touchedToEnd = true
                    }
                    return@launch
                }
                // A successful but empty page adds nothing, so the page number is rolled back and
                // the list is marked as ended.
                pageNum--
                touchedToEnd = true
            }
        }
    }

    /**
     * Runs on every scroll event that reaches the last item. The end check comes first, so the
     * user sees the end text instead of a silent no-op.
     */
    private fun loadMore() {
        if(touchedToEnd) {
            showTouchEndText()
            return
        }
        if(isLoading) {
            return
        }
        pageNum++
        isLoading = true
        showLoadMore()
        // A false return from list is handled by undoing the raise, the flag and the spinner at
        // once.
        if(!TimeLineService.list(pageSize, pageNum, loadCallback)) {
            pageNum--
            isLoading = false
            goneLoadMore()
        }
    }

    /**
     * Resets paging so the next loadMore asks for page 1 and the end-of-list flag no longer blocks
     * loading. isLoading is left as it is.
     */
    private fun refresh() {
        pageNum = 0
        touchedToEnd = false
        TimeLineService.list(pageSize, pageNum, refreshCallback)
    }

    private fun setStatusBar() {
        StatusBarUtil.setStatusBarBackground(requireActivity(), ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.white)), binding.topLayout, false)
    }

    /**
     * Opens a thumbs-up and comment menu for one row. The item, its id and the position are
     * captured when the menu opens, and both actions act on them later.
     */
    @SuppressLint("InflateParams")
    private fun showCustomPopupMenu(position: Int, anchorView: View) {
        // Clicks on a row that is being removed or rebound report NO_POSITION. Without this guard,
        // adapter.items would be indexed out of range.
        if(position == RecyclerView.NO_POSITION) return
        val ctx = requireContext()
        val inflater = LayoutInflater.from(ctx)
        val contentView = inflater.inflate(R.layout.timeline_item_popup_menu, null)
        val pop = PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        pop.setBackgroundDrawable(ResourcesCompat.getDrawable(requireContext().resources, R.drawable.popup_background, null))
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        val loc = IntArray(2)
        anchorView.getLocationOnScreen(loc)
        // With NO_GRAVITY, the popup's top-left corner is placed at the anchor's top-left corner
        // on screen.
        pop.showAtLocation(anchorView, Gravity.NO_GRAVITY, loc[0], loc[1])

        val btnThumbup = contentView.findViewById<Button>(R.id.zone_item_action_zan)
        val btnComment = contentView.findViewById<Button>(R.id.zone_item_action_talk)

        val item = adapter.items[position]
        val id = item.id

        btnThumbup.setOnClickListener {
            pop.dismiss()
            TimeLineService.zan(id, object : OkCallBackWrapper {
                override fun onSuccess(call: Call, result: String?) {
                    lifecycleScope.launch {
                        // A row scrolled off screen has no holder; its item is counted directly so
                        // the row shows the new count when it is bound again.
                        val vh = recyclerView.findViewHolderForAdapterPosition(position) as TimelineAdapter.TimelineVh?
                        if (vh != null) vh.addZan() else item.zan++
                        adapter.notifyItemChanged(position)
                        // The confirmation is dismissed after one second. The delay suspends in
                        // lifecycleScope rather than blocking the main thread.
                        val zanDialog = AlertDialog.Builder(requireContext()).setMessage("已赞+1").show()
                        delay(1000)
                        zanDialog.dismiss()
                    }
                }
            })
        }

        btnComment.setOnClickListener {
            pop.dismiss()
            // The sheet gets the current comment count. Its callback hands back the row position
            // to update.
            val dialog = CommentBottomSheet(id, position, item.commentNum).apply {
                setCommentCallback { _, commentPosition ->
                    lifecycleScope.launch {
                        // Same holder-or-item update as for thumbs-up, so the new count survives
                        // the row being rebound.
                        val vh = recyclerView.findViewHolderForAdapterPosition(commentPosition) as TimelineAdapter.TimelineVh?
                        if (vh != null) vh.addCommentNum() else item.commentNum++
                        adapter.notifyItemChanged(commentPosition)
                    }
                }
            }
            dialog.show(requireActivity().supportFragmentManager, "CommentBottomSheet")
        }
    }

    /**
     * The spinner is toggled between VISIBLE and INVISIBLE, not GONE, so its layout space never
     * changes.
     */
    private fun showLoadMore() {
        loadingImage.visibility = View.VISIBLE
        loadingImage.startAnimation(rotateAnimation)
    }

    private fun goneLoadMore() {
        loadingImage.visibility = View.INVISIBLE
        loadingImage.clearAnimation()
    }

    /**
     * Fades the end text in over 1000 ms, then starts the fade-out 3000 ms after the call.
     * Looper.myLooper() needs a looper on the calling thread; here that is the main thread, from
     * onScrolled.
     */
    private fun showTouchEndText() {
        touchEndText.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(touchEndText, "alpha", 0f, 1f)
        animator.duration = 1000
        animator.start()
        Handler(Looper.myLooper()!!).postDelayed({
            touchEndText.visibility = View.INVISIBLE
            val animatorDestroy = ObjectAnimator.ofFloat(touchEndText, "alpha", 1f, 0f)
            animatorDestroy.duration = 1000
            animatorDestroy.start()
        }, 3000)
    }

    /**
     * Casts the host activity, so any host other than MainActivity throws ClassCastException.
     */
    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TimelineFragmentBinding.inflate(inflater, container, false)

        recyclerView = binding.tfContent.recyclerView
        // The adapter starts empty. A row's menu click passes its position and anchor view to
        // showCustomPopupMenu.
        adapter = TimelineAdapter(ArrayList()).apply {
            onMenuClickListener = TimelineAdapter.OnMenuClickListener { pos, view ->
                showCustomPopupMenu(pos, view)
            }
        }
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager

        // load the next page once the last item is fully visible
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Also runs after layout changes. On an empty list, itemCount - 1 is -1 and the layout
            // manager reports NO_POSITION, which is also -1, so loadMore runs there too.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if(lastVisibleItemPosition == adapter.itemCount - 1) {
                    loadMore()
                }
            }
        })

        refreshLayout = binding.tfContent.refreshLayout
        refreshLayout.setOnRefreshListener {
            refresh()
        }

        loadingImage = binding.tfContent.loadingImage
        touchEndText = binding.tfContent.touchEndText

        // Observed with viewLifecycleOwner, so it stops with the view. A false value shows the
        // no-network layout, and a true value hides it with GONE.
        mainVm().netAvailable.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                if(!it) {
                    binding.tfNet.root.visibility = View.VISIBLE
                } else {
                    binding.tfNet.root.visibility = View.GONE
                }
            }
        }

        return binding.root
    }

    /**
     * The refresh starts only after onCreateView has set every lateinit view, because its callback
     * touches refreshLayout and adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBar()
        refresh()
    }
}
