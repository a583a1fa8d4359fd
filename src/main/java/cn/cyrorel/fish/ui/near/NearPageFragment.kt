/*
 * Shows a scrolling list of places of one kind near the current usable coordinate, fetched page by
 * page from PlaceService. refresh() reloads from page 0 and replaces the adapter's items. Reaching
 * the last fully visible row calls loadMoreData(), which requests the next page and appends it.
 * pageNum, isLoading and touchedToEnd are shared by both paths and are reset by refresh(). OkHttp
 * callbacks arrive on worker threads, so they touch views only inside lifecycleScope.launch.
 */
package cn.cyrorel.fish.ui.near

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.cyrorel.fish.databinding.NearPageFragmentBinding
import cn.cyrorel.fish.remote.fish.PlaceItem
import cn.cyrorel.fish.remote.fish.PlaceListResp
import cn.cyrorel.fish.remote.fish.PlaceService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.ui.main.MainVm
import cn.cyrorel.fish.util.JsonUtil
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The ordinal of type is sent as the list kind, so reordering the Pages constants changes which
 * list each page requests. The type is kept in arguments, so a re-created page lists the same kind.
 */
class NearPageFragment() : Fragment(), MainActivityAware {
    /**
     * Stores the type in the arguments Bundle; the no-argument constructor re-creates the page,
     * and getType() reads the type back.
     */
    constructor(type: Pages) : this() {
        arguments = Bundle().apply { putSerializable("type", type) }
    }

    /**
     * Items asked for per request; a page with fewer items than this is taken as the last one.
     */
    private val pageSize = 5

    /**
     * One animation instance, restarted by every showLoadMore() call.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f)

    lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: NearPlaceAdapter
    lateinit var background: TextView

    private lateinit var loadImage: AppCompatImageView
    private lateinit var touchEndText: AppCompatTextView
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var binding: NearPageFragmentBinding

    /**
     * Index of the last page requested. refresh() sets it to 0, and loadMoreData() increments it
     * before sending. Each branch that adds no items rolls it back so the next scroll asks for the
     * same page again: 0 becomes 1 on request, then returns to 0 on an error.
     */
    @Volatile
    var pageNum: Int = 0

    /**
     * Set when the server answers result 1, sends an empty page or sends a short page; only
     * refresh() clears it.
     */
    @Volatile
    private var touchedToEnd: Boolean = false

    /**
     * Keeps repeated scroll events from sending a second load-more request while one is pending.
     */
    @Volatile
    var isLoading: Boolean = false

    /**
     * Throws if the fragment was built without arguments, since requireArguments() is used.
     */
    fun getType(): Pages {
        return requireArguments().getSerializable("type") as Pages
    }

    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    /**
     * INVISIBLE rather than GONE, so the spinner keeps its layout space.
     */
    fun goneLoadMore() {
        loadImage.visibility = View.INVISIBLE
        loadImage.clearAnimation()
    }

    private fun loadMoreData() {
        // The end check comes before the loading check, so the end text shows even while a request
        // is pending.
        if (touchedToEnd) {
            showTouchEndText()
            return
        }
        if (isLoading) return
        pageNum++
        isLoading = true
        showLoadMore()

        // Sends the kind ordinal, the page index, the page size, then longitude and latitude of
        // the usable coordinate.
        PlaceService.list(getType().ordinal, pageNum, pageSize, mainVm().findUsableCoord().longitude, mainVm().findUsableCoord().latitude, object :
            Callback {
            // Undoes the increment and frees the guard on the main thread, so the next scroll
            // retries the same page.
            override fun onFailure(call: Call, e: IOException) {
                lifecycleScope.launch {
                    pageNum--
                    isLoading = false
                    goneLoadMore()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // onResponse runs on an OkHttp worker thread, which only reads the body (and so
                // closes it); a failed read counts as an empty body. The flags, pageNum and the views
                // change together on the main thread through lifecycleScope, in one order with
                // scrolls and refreshes.
                val body = try { response.body?.string() } catch (e: IOException) { null }
                lifecycleScope.launch {
                    // The guard and spinner are reset before any result check, so every branch
                    // below leaves them cleared.
                    isLoading = false
                    goneLoadMore()
                    if (response.code != 200) {
                        pageNum--
                        return@launch
                    }
                    if (body.isNullOrEmpty()) {
                        pageNum--
                        return@launch
                    }
                    val dataResp = JsonUtil.fromJson(body, PlaceListResp::class.java)
                    if (dataResp == null) {
                        pageNum--
                        return@launch
                    }
                    if (dataResp.result == 1) {
                        // touched end
                        pageNum--
                        touchedToEnd = true
                        return@launch
                    }
                    // Any other nonzero result rolls back pageNum without setting touchedToEnd, so
                    // scrolling retries this page.
                    if (dataResp.result != 0) {
                        pageNum--
                        return@launch
                    }
                    val items = dataResp.items
                    if (items.isNullOrEmpty()) {
                        touchedToEnd = true
                        pageNum--
                        return@launch
                    }
                    adapter.append(items)
                    // With pageSize 5 and 3 items, the items are appended and the end is marked.
                    // pageNum keeps the page, since that page was used.
                    if (items.size < pageSize)
                        touchedToEnd = true
                }
            }
        })
    }

    /**
     * Resets paging state at once, before the response arrives. Each exit below ends with
     * isRefreshing set to false.
     */
    private fun refresh() {
        pageNum = 0
        touchedToEnd = false
        PlaceService.list(getType().ordinal, pageNum, pageSize, mainVm().findUsableCoord().longitude, mainVm().findUsableCoord().latitude, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                lifecycleScope.launch {
                    refreshLayout.isRefreshing = false
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is never read on this path, so the response is closed here.
                if (response.code != 200) {
                    response.close()
                    lifecycleScope.launch {
                        refreshLayout.isRefreshing = false
                    }
                    return
                }
                val body = response.body?.string()
                if (body.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        refreshLayout.isRefreshing = false
                    }
                    return
                }
                val dataResp = JsonUtil.fromJson(body, PlaceListResp::class.java)
                if (dataResp == null) {
                    lifecycleScope.launch {
                        refreshLayout.isRefreshing = false
                    }
                    return
                }
                if (dataResp.result != 0) {
                    lifecycleScope.launch {
                        refreshLayout.isRefreshing = false
                    }
                    // Result 1 on the first page means nothing exists, so the empty placeholder is
                    // shown.
                    if (dataResp.result == 1) {
                        lifecycleScope.launch {
                            background.visibility = View.VISIBLE
                        }
                    }
                    return
                }
                val items = dataResp.items
                // The placeholder follows whether the first page is empty; the adapter still
                // receives these items below.
                if (items.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        background.visibility = View.VISIBLE
                    }
                } else {
                    lifecycleScope.launch {
                        background.visibility = View.GONE
                    }
                }
                lifecycleScope.launch {
                    adapter.refresh(items)
                    refreshLayout.isRefreshing = false
                }
            }
        })
    }

    /**
     * Shows the spinner and starts an endlessly repeating rotation.
     */
    private fun showLoadMore() {
        loadImage.visibility = View.VISIBLE

        rotateAnimation.duration = 1L
        rotateAnimation.repeatCount = Animation.INFINITE
        loadImage.startAnimation(rotateAnimation)
    }

    /**
     * Fades the end text in over one second, then runs the delayed block three seconds after the
     * call.
     */
    private fun showTouchEndText() {
        touchEndText.visibility = View.VISIBLE
        val alphaAnimator = ObjectAnimator.ofFloat(touchEndText, "alpha", 0f, 1f)
        alphaAnimator.duration = 1000L
        alphaAnimator.start()

        // The call comes from the scroll listener on the main thread, so the current looper exists
        // there.
        Handler(Looper.myLooper()!!).postDelayed({
            touchEndText.visibility = View.INVISIBLE
            val alphaAnimator2 = ObjectAnimator.ofFloat(touchEndText, "alpha", 1f, 0f)
            alphaAnimator2.duration = 1000L
            alphaAnimator2.start()
        }, 3000L)
    }

    /**
     * Views and the adapter must be assigned before refresh() runs at the end, because the
     * callbacks use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NearPageFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.homeRecyclerView
        // init list
        val initItems = ArrayList<PlaceItem>()
        val target = mainVm().findUsableCoord()
        // The adapter starts empty and gets the coordinate used to build the requests.
        adapter = NearPlaceAdapter(initItems, target, requireActivity())
        adapter.setOnItemClickListener(object : NearPlaceAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, placeId: Long) {
                // The clicked item is looked up in the adapter's list by position.
                val placeItem = adapter.items[position]

                lifecycleScope.launch {
                    NearPlaceDetailsFragment.open(placeItem, requireActivity())
                }
            }
        })
        recyclerView.adapter = adapter

        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 5 items, position 4 equals itemCount - 1 and triggers loading. With an
                // empty list both sides are -1 (NO_POSITION), so a scroll there also asks for
                // more.
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastVisibleItem == adapter.itemCount - 1) {
                    loadMoreData()
                }
            }
        })

        refreshLayout = binding.refresh
        refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            refresh()
        })
        // Bound to the view lifecycle. Each location change updates the adapter's coordinate and
        // reloads from page 0.
        mainVm().usingLocation().observe(viewLifecycleOwner) {
            adapter.coord = it.coord()
            refresh()
        }

        loadImage = binding.loadingImage
        touchEndText = binding.touchEndText
        background = binding.background

        // Initial load, run once all views are bound.
        refresh()
        return binding.root
    }
}
