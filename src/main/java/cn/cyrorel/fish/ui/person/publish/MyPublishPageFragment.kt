/*
 * Shows the signed-in user's own timeline entries of one TimeLineType as a paged list with
 * pull-to-refresh and a popup menu on each row. onCreateView wires the views and calls refresh,
 * which asks TimeLineService.myList for page 0; refreshCallback then replaces the adapter's
 * contents. Scrolling to the last row calls loadMore, which asks for the next page, and
 * loadCallback appends it. pageNum, isLoading and touchedToEnd are shared between the scroll
 * listener and the callbacks, and the callbacks post their view changes to the main thread. The
 * row menu deletes an entry, or opens the details of a place.
 */
package cn.cyrorel.fish.ui.person.publish

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.CommonRefreshableRecyclerBinding
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.MyPlaceResp
import cn.cyrorel.fish.remote.fish.PlaceItem
import cn.cyrorel.fish.remote.fish.PlaceService
import cn.cyrorel.fish.remote.fish.TimeLineService
import cn.cyrorel.fish.remote.fish.TimelineListItem
import cn.cyrorel.fish.ui.common.UpdatableRecyclerAdapter
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.ui.near.NearPlaceDetailsFragment
import cn.cyrorel.fish.ui.timeline.TimeLineType
import cn.cyrorel.fish.util.JsonUtil

import java.io.IOException

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 我的发布列表 页面
 */
class MyPublishPageFragment<T : RecyclerView.ViewHolder>() : Fragment(), MainActivityAware {

    // The page size and type are kept in the arguments, so a page re-created after a configuration
    // change or process restore gets them back; its adapter is a fresh empty one, as every caller
    // passes.
    constructor(
        pageSize: Int = 10,
        adapter: UpdatableRecyclerAdapter<T, TimelineListItem>,
        type: TimeLineType
    ) : this() {
        arguments = Bundle().apply {
            putInt("pageSize", pageSize)
            putString("type", type.name)
        }
        this.adapter = adapter
    }

    /**
     * Read from the arguments on every access, so requireArguments throws if the page was built
     * with the empty constructor and never given arguments.
     */
    private val pageSize: Int get() = requireArguments().getInt("pageSize")
    /**
     * The enum is stored by name, so valueOf restores it; a missing entry fails at the !!.
     */
    private val type: TimeLineType get() = TimeLineType.valueOf(requireArguments().getString("type")!!)

    /**
     * The default is an empty MyPublishPageAdapter behind an unchecked cast; later code casts it
     * back, so any adapter that is not a MyPublishPageAdapter fails there with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    var adapter = MyPublishPageAdapter(ArrayList()) as UpdatableRecyclerAdapter<T, TimelineListItem>
        private set

    private lateinit var binding: CommonRefreshableRecyclerBinding
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var loadingImage: ImageView
    private lateinit var touchEndText: TextView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView

    /**
     * Set in loadMore and cleared only in loadCallback, so that at most one next-page request is
     * in flight.
     */
    @Volatile
    var isLoading = false // 正在加载下一页数据

    /**
     * Index of the last page asked for; refresh sets it to 0, and each loadMore tries the next
     * one.
     */
    @Volatile
    private var pageNum = 0

    @Volatile
    private var touchedToEnd = false // 是否已经检索到没有下一页了

    override fun mainActivity(): MainActivity = requireActivity() as MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CommonRefreshableRecyclerBinding.inflate(inflater, container, false)
        this.refreshLayout = binding.refreshLayout.apply {
            setOnRefreshListener { this@MyPublishPageFragment.refresh() }
        }
        loadingImage = binding.loadingImage
        touchEndText = binding.touchEndText
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // findLastCompletelyVisibleItemPosition returns -1 when nothing is fully visible,
                // so an empty list (itemCount 0, giving -1) also matches. Each scroll step can
                // match again while the last row stays visible, and loadMore's guards absorb these
                // repeats.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == (adapter.itemCount - 1)) {
                    this@MyPublishPageFragment.loadMore() // 加载下一页
                }
            }
        })
        (adapter as MyPublishPageAdapter).onMenuClickListener = object : MyPublishPageAdapter.OnMenuClickListener {
            override fun onClick(position: Int, anchorView: View) =
                this@MyPublishPageFragment.showCustomPopupMenu(position, anchorView)
        }
        // Runs on every view creation, so a re-created view reloads page 0.
        this.refresh() // 初始化列表数据
        return binding.root
    }

    private fun loadMore() {
        // Without a user nothing is requested and no state changes.
        if (!mainVm().currentUser().isInitialized) return // 未登录
        if (touchedToEnd) {
            showTouchEndText()
            return
        }
        if (isLoading) return // 正在加载
        // Stepped before the request; loadCallback steps it back on every outcome that appends
        // nothing. For example, page 0 is loaded, a first loadMore asks for page 1, and a failure
        // returns pageNum to 0 so the next scroll asks for page 1 again.
        pageNum++
        isLoading = true
        showLoadMore()
        TimeLineService.myList(pageSize, pageNum, type, loadCallback)
    }

    private fun refresh() {
        if (!mainVm().currentUser().isInitialized) return // 未登录
        // Resetting both before the request lets the next loadMore start again at page 1, even
        // after the end was reached.
        pageNum = 0
        touchedToEnd = false
        TimeLineService.myList(pageSize, pageNum, type, refreshCallback)
    }

    /**
     * Played by showLoadMore and repeated until goneLoadMore clears it.
     */
    private val rotateAnimation = RotateAnimation(0F, 360F).apply {
        duration = 1
        repeatCount = RotateAnimation.INFINITE
    }

    private val loadCallback = object : Callback {

        override fun onFailure(call: Call, ex: IOException) {
            // Views are only changed on the main thread, and isLoading is cleared on every
            // outcome, success included, only after pageNum is stepped back.
            MainScope().launch {
                pageNum--
                isLoading = false
                goneLoadMore()
            }
        }

        // isLoading is cleared last, after pageNum, touchedToEnd and the list are updated, so the
        // next scroll neither skips a page nor asks past the end.
        override fun onResponse(call: Call, response: Response) {
            try {
                if (response.code != 200) {
                    response.close()
                    pageNum-- // 请求失败page--
                    return
                }
                val respString = response.body?.string()
                if (respString.isNullOrEmpty()) {
                    pageNum--
                    return
                }
                // A body that does not parse is treated as a failed page.
                val resp = JsonUtil.fromJson(respString, MyPlaceResp::class.java)
                if (resp == null) {
                    pageNum--
                    return
                }
                // Result 1 marks the end without appending, 0 goes on to the items, and any other
                // value counts as a failed page.
                when (resp.result) { // 继续检索
                    1 -> {
                        pageNum--
                        touchedToEnd = true
                        return
                    }

                    0 -> {}
                    else -> {
                        pageNum--
                        return
                    }
                }
                val items = resp.items
                // An empty page also marks the end, and pageNum is stepped back to the last page
                // that had items.
                if (items.isNullOrEmpty()) {
                    pageNum--
                    touchedToEnd = true
                    return
                }
                adapter.append(items)
                // A short page is kept and also marks the end. For example, with pageSize 10, a
                // page of 7 items is appended and pageNum stays; the next loadMore then shows the
                // end text instead of asking again.
                if (items.size < pageSize) {
                    touchedToEnd = true
                }
            } finally {
                // finally also runs after each early return, so the spinner always stops and
                // loading can resume.
                MainScope().launch {
                    isLoading = false
                    goneLoadMore()
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the image's space in the layout, so hiding it does not shift the list.
     */
    fun goneLoadMore() {
        loadingImage.visibility = View.INVISIBLE
        loadingImage.clearAnimation()
    }

    private fun showLoadMore() {
        loadingImage.visibility = View.VISIBLE
        loadingImage.startAnimation(rotateAnimation)
    }

    /**
     * Fades the text in over one second, then fades it out after three seconds and hides it at the
     * end. Each call while at the end starts its own pair of animators.
     */
    private fun showTouchEndText() {
        touchEndText.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(touchEndText, "alpha", 0.0f, 1.0f).apply {
            duration = 1000 // 动画持续时间为1秒
        }
        animator.start()

        // 在3秒后隐藏文本
        val handler = Handler(Looper.myLooper()!!)
        // It is called from the scroll listener on the main thread, so myLooper is not null there
        // and the delayed fade runs on that thread.
        handler.postDelayed({
            // 文本渐变隐藏动画
            val hideAnimator = ObjectAnimator.ofFloat(touchEndText, "alpha", 1.0f, 0.0f).apply {
                duration = 1000
                doOnEnd { touchEndText.visibility = View.INVISIBLE }
            }
            hideAnimator.start()
        }, 3000)
    }

    private val refreshCallback = object : Callback {
        // Every outcome ends the refresh spinner, on the main thread, whether or not the list
        // changed.
        override fun onFailure(call: Call, ex: IOException) {
            lifecycleScope.launch { refreshLayout.isRefreshing = false }
        }

        // Any failure leaves the current list as it is and only stops the spinner.
        override fun onResponse(call: Call, response: Response) {
            if (response.code != 200) {
                response.close()
                lifecycleScope.launch { refreshLayout.isRefreshing = false }
                return
            }
            val respString = response.body?.string()
            if (respString.isNullOrEmpty()) {
                lifecycleScope.launch { refreshLayout.isRefreshing = false }
                return
            }
            val resp = JsonUtil.fromJson(respString, MyPlaceResp::class.java)
            if (resp == null) {
                lifecycleScope.launch { refreshLayout.isRefreshing = false }
                return
            }
            // Only result 0 changes the list; unlike loadCallback, result 1 is not treated as the
            // end here.
            if (resp.result != 0) {
                lifecycleScope.launch { refreshLayout.isRefreshing = false }
                return
            }
            val items = resp.items
            // The whole list is handed to the adapter in one call, replacing what was shown.
            adapter.refresh(items)
            lifecycleScope.launch { refreshLayout.isRefreshing = false }

        }
    }


    @SuppressLint("InflateParams")
    private fun showCustomPopupMenu(position: Int, anchorView: View) {
        // Place entries use one menu layout and all other types another; the safe call on the
        // details button covers a layout that has no such button.
        val menuView = if (type == TimeLineType.Place) {
            LayoutInflater.from(requireContext()).inflate(R.layout.person_my_publish_item_menu, null)
        } else {
            LayoutInflater.from(requireContext()).inflate(R.layout.person_my_publish_item_menu2, null)
        }
        val popupWindow = PopupWindow(
            menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )

        popupWindow.setBackgroundDrawable(
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.popup_background, null)
        )
        // Outside touches and focus let a tap elsewhere or Back dismiss the popup.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        // 设置位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Puts the popup's top-left corner at the anchor's position on screen.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1])

        // 按钮点击事件
        val itemId: Long = (adapter as MyPublishPageAdapter).items[position].id
        val itemType: String = (adapter as MyPublishPageAdapter).items[position].type

        val delButton = menuView.findViewById<Button>(R.id.del)
        delButton.setOnClickListener {
            popupWindow.dismiss()
            // The row is removed only after the server reports success; on failure the list stays
            // unchanged.
            TimeLineService.del(itemId, object : OkCallBackWrapper {
                override fun onSuccess(call: Call, resp: String?) {
                    lifecycleScope.launch {
                        (adapter as MyPublishPageAdapter).del(position)
                    }
                }
            })
        }
        val detailsButton = menuView.findViewById<Button>(R.id.details)
        detailsButton?.setOnClickListener {
            popupWindow.dismiss()
            // Details are fetched only for entries whose type is "Place"; for any other type the
            // button only closes the menu.
            if (itemType == "Place") {
                PlaceService.info(itemId, object : OkCallBackWrapper {
                    override fun onSuccess(call: Call, resp: String?) {
                        // A reply that does not parse is dropped without any message.
                        val item = JsonUtil.fromJson(resp, PlaceItem::class.java) ?: return
                        lifecycleScope.launch {
                            // Opened through lifecycleScope, so the fragment transaction runs on
                            // the main thread.
                            NearPlaceDetailsFragment.open(item, requireActivity())
                        }
                    }
                })
            }
        }

    }
}
