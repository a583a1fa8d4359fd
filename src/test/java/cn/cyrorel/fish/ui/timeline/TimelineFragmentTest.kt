/*
 * Drives MainActivity's 钓友圈 tab end to end under Robolectric. Each test first publishes moments,
 * harvests or places through the app's remote services, then opens the tab and checks what the
 * rows show and what the row menu, comment sheet and photo taps do. setUp must run first: it
 * starts TestServers, accepts the policy and logs in a fresh user, whose nick then appears on
 * every row that user posts. call turns the callback-based services into blocking calls, so
 * content is on the server before openTimeline starts the activity. row finds an item by title in
 * the adapter, scrolls to it and waits for its bound TimelineVh, which the assertions then read.
 */
package cn.cyrorel.fish.ui.timeline

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.CommentReq
import cn.cyrorel.fish.remote.fish.HarvestPublishReq
import cn.cyrorel.fish.remote.fish.HarvestService
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.remote.fish.MomentPublishReq
import cn.cyrorel.fish.remote.fish.MomentService
import cn.cyrorel.fish.remote.fish.PlacePublishReq
import cn.cyrorel.fish.remote.fish.PlaceService
import cn.cyrorel.fish.remote.fish.TimeLineService
import cn.cyrorel.fish.remote.fish.TimelineListResp
import cn.cyrorel.fish.ui.common.PhotoViewer
import cn.cyrorel.fish.ui.home.place.Ratings
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.near.NearPlaceDetailsFragment
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.waitUntil

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView

/**
 * The 钓友圈 tab against the stand-in backend: the feed, likes, comments and photo taps. Items are published on the
 * stand-in first through the app's own services; the stand-in keeps every test's items, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimelineFragmentTest {
    private lateinit var app: FishApplication
    private lateinit var user: User

    @Before
    fun setUp() {
        TestServers.start()
        app = RuntimeEnvironment.getApplication() as FishApplication
        app.agreedPolicy()
        // nanoTime modulo 1_000_000_000 keeps at most nine digits, so 12345678901234 gives
        // "tl678901234". This stops tests from sharing a user name.
        val name = "tl" + System.nanoTime() % 1_000_000_000
        // The login reply body is parsed into LoginResp. The !! makes the test fail at once if
        // parsing yields null.
        user = JsonUtil.fromJson(call { AccountService.nameLogin(name, "secret", true, it) }, LoginResp::class.java)!!.toUser()
        // The user is marked logged in before any activity starts, so the screens see a logged-in
        // user from their first frame.
        app.loggedIn(user)
    }

    /** Sends through a service and returns the server's 200 body. */
    private fun call(send: (Callback) -> Unit): String {
        // The future is completed on the OkHttp callback thread, while the test thread blocks in
        // get below.
        val body = CompletableFuture<String>()
        send(object : Callback {
            override fun onFailure(call: Call, e: IOException) { body.completeExceptionally(e) }
            override fun onResponse(call: Call, response: Response) {
                // Any status other than 200 fails the future with the code as its message.
                // response.use closes the response on both branches.
                response.use { if (it.code == 200) body.complete(it.body!!.string()) else body.completeExceptionally(IOException("${it.code}")) }
            }
        })
        // Waits at most 10 seconds: a timeout throws TimeoutException, and a failed future throws
        // ExecutionException, so either one fails the test instead of hanging it.
        return body.get(10, TimeUnit.SECONDS)
    }

    /**
     * Makes a 64×64 bitmap in one colour and compresses it to JPEG at quality 90. isRed later
     * checks that this colour survived upload and decoding.
     */
    private fun jpeg(color: Int): ByteArray {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray()
    }

    /**
     * Tags go as a JSON array string. locate is true only when a region is given, which is what
     * lets a row show "发表于 <region>".
     */
    private fun moment(title: String, region: String? = null) =
        call { MomentService.publish(MomentPublishReq(region = region, comment = title, tags = "[\"鲫鱼\",\"夜钓\"]", locate = region != null), it) }

    /** A harvest with two red photos. */
    private fun harvest(title: String) =
        call { HarvestService.publish(HarvestPublishReq(comment = title, tags = "[\"草鱼\"]", locate = false), List(2) { jpeg(Color.RED) }, it) }

    /**
     * A place with fixed attributes, one red photo and an empty second list. Only the title
     * varies.
     */
    private fun place(title: String) = call {
        PlaceService.publish(
            PlacePublishReq("野钓", "河流", "免费", 0, 116.4, 39.9, "北京市", "东城区", "东直门外", title, JsonUtil.toJson(Ratings.default()), "[\"鲫鱼\"]"),
            listOf(jpeg(Color.RED)), emptyList(), it
        )
    }

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView

    /** Starts the app and taps the 钓友圈 tab; returns once the first page is shown. */
    private fun openTimeline() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.findViewById<View>(R.id.navigation_zone).performClick()
        // Runs the tab switch's posted work, so the fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Tab fragments are tagged "tab_" plus the bottom-navigation item id.
        val fragment = activity.supportFragmentManager.findFragmentByTag("tab_${R.id.navigation_zone}") as TimelineFragment
        list = fragment.requireView().findViewById(R.id.recycler_view)
        // The first page comes over the network, so the test waits until the adapter has rows.
        waitUntil("first page") { list.adapter!!.itemCount > 0 }
    }

    /**
     * Valid only after openTimeline has set list.
     */
    private val adapter get() = list.adapter as TimelineAdapter

    private fun row(title: String): TimelineAdapter.TimelineVh {
        // The server keeps earlier tests' items newest first, so indexOfFirst picks the newest
        // item with this title, which is the one this test just posted.
        val position = adapter.items.indexOfFirst { it.title == title }
        list.scrollToPosition(position)
        // scrollToPosition only requests a layout. The view holder exists once that layout has
        // run.
        waitUntil("row $title") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position) as TimelineAdapter.TimelineVh
    }

    /** A view in any window: the popup menu is a window of its own. */
    private fun inAnyWindow(id: Int): View {
        // WindowManagerGlobal tracks every root view, including the popup's. firstNotNullOf throws
        // NoSuchElementException if no window holds the id.
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.firstNotNullOf { global.getRootView(it).findViewById<View>(id) }
    }

    /** Taps the row's "..." and then one of the popup's buttons. */
    private fun menu(title: String, action: Int) {
        row(title).menuButton.performClick()
        // Idling after each click lets the popup show first and then lets the chosen action's
        // handler run.
        shadowOf(Looper.getMainLooper()).idle()
        inAnyWindow(action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun isRed(view: ImageView): Boolean {
        // Returns false while the image is not yet a BitmapDrawable, so a waitUntil around it
        // keeps polling.
        val bitmap = (view.drawable as? BitmapDrawable)?.bitmap ?: return false
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // The thresholds leave room for JPEG and scaling shifts. Only the centre pixel is sampled.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60
    }

    @Test
    fun feedShowsEachRowWithItsPhotosFromTheServer() {
        moment("东湖夜钓", region = "东城区")
        harvest("今天的渔获")
        openTimeline()
        // With a network present, the no-network banner stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tf_net).visibility)

        val located = row("东湖夜钓")
        assertEquals(user.nick, located.nick.text)
        assertTrue(located.address.text.endsWith("发表于 东城区"))
        // The counts line has the form "<likes>赞，<comments>评论".
        assertEquals("0赞，0评论", located.zan.text)
        // The JSON tag array is shown joined by single spaces.
        assertEquals("鲫鱼 夜钓", located.tags.text)
        waitUntil("avatar") { located.avatar.drawable != null }

        val withPhotos = row("今天的渔获")
        // A harvest published with locate = false has its address line hidden.
        assertEquals(View.GONE, withPhotos.address.visibility)
        assertEquals(2, withPhotos.photos.adapter!!.itemCount)
        // The grid child may not exist yet. ?. then yields null, the comparison is false and the
        // wait goes on.
        waitUntil("grid photo") { withPhotos.photos.getChildAt(0)?.let { isRed(it.findViewById(R.id.zone_item_photo_temp)) } == true }
    }

    @Test
    fun feedPagesByTenUntilTheEnd() {
        // Eleven items is more than one page of ten, so at least a second page must load.
        repeat(11) { moment("第${it}条") }
        openTimeline()
        assertEquals(10, adapter.itemCount)
        val hint = activity.findViewById<TextView>(R.id.touch_end_text)
        // The loop is capped at 50 rounds so a feed that never shows its end hint cannot spin
        // forever. Each round jumps to the top before scrolling to the last row, so every round
        // makes a fresh scroll to the end.
        for (page in 1..50) {
            if (hint.visibility == View.VISIBLE) break
            val count = adapter.itemCount
            list.scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            list.scrollToPosition(count - 1)
            // The loading image stays visible while a page request is in flight.
            waitUntil("page loaded") { activity.findViewById<View>(R.id.loading_image).visibility != View.VISIBLE }
        }
        assertEquals(View.VISIBLE, hint.visibility)
        assertTrue(adapter.itemCount > 10)
        val ids = adapter.items.map { it.id }
        // Comparing with sortedDescending().distinct() fails on a repeated or misordered id. For
        // example, [12, 11, 11] becomes [12, 11], which is not equal.
        assertEquals(ids.sortedDescending().distinct(), ids)
    }

    @Test
    fun pullingDownRefreshesTheFeed() {
        moment("先发的")
        // SwipeRefreshLayout calls its listener when its drawn animation ends; Robolectric draws no frames unless asked.
        ShadowView.setUseRealViewAnimations(true)
        ShadowView.setUseRealDrawTraversals(true)
        try {
            openTimeline()
            moment("刚发的")
            val refresh = activity.findViewById<View>(R.id.refresh_layout)
            // One timestamp serves as both down time and event time for the whole gesture.
            val t = SystemClock.uptimeMillis()
            // The gesture presses at y 10 and drags down to y 400 at x 100 before lifting, a long
            // pull from the top of the refresh layout.
            listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)
                .forEach { (action, y) -> refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
            // Advances the main looper clock one second so the refresh animation runs to its end
            // and fires the listener.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            waitUntil("new item on top") { adapter.items.first().title == "刚发的" }
        } finally {
            // The ShadowView flags are static, so they are reset even when the test fails.
            ShadowView.setUseRealViewAnimations(false)
            ShadowView.setUseRealDrawTraversals(false)
        }
    }

    @Test
    fun theNoNetworkBannerFollowsTheNetwork() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Clearing the active network before the activity starts makes it come up offline.
        connectivity.setActiveNetworkInfo(null)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.navigation_zone).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val banner = activity.findViewById<View>(R.id.tf_net)
        assertEquals(View.VISIBLE, banner.visibility)
        // Calls onAvailable on every registered callback, as a returning network would.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitUntil("banner gone") { banner.visibility == View.GONE }
    }

    @Test
    fun likingRaisesTheCountAndSaysSo() {
        moment("点个赞")
        openTimeline()
        menu("点个赞", R.id.zone_item_action_zan)
        // The row is fetched again on each poll because rebinding may hand the item a different
        // view holder.
        waitUntil("like") { row("点个赞").zan.text == "1赞，0评论" }
        // The like is confirmed in the newest dialog's standard message view.
        assertEquals("已赞+1", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
    }

    @Test
    fun commentsAreListedAndAPostedOneRaisesTheCount() {
        moment("求评论")
        // Page 1 of the list is newest first, so items[0] is the moment just posted.
        val id = JsonUtil.fromJson(call { TimeLineService.list(1, 0, it) }, TimelineListResp::class.java)!!.items!![0].id
        // The comment is posted before the sheet opens, so the sheet's first load already holds
        // one comment.
        call { TimeLineService.comment(CommentReq(id, 0, "第一条评论"), it) }
        openTimeline()
        menu("求评论", R.id.zone_item_action_talk)
        val sheet = activity.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as CommentBottomSheet
        val comments = sheet.requireView().findViewById<RecyclerView>(R.id.comment_bottom_sheet_comment)
        waitUntil("comment list") { comments.adapter!!.itemCount == 1 }
        sheet.requireView().findViewById<EditText>(R.id.comment_bottom_sheet_input).setText("好地方")
        sheet.requireView().findViewById<View>(R.id.comment_bottom_sheet_commit).performClick()
        waitUntil("posted") { comments.adapter!!.itemCount == 2 }
        assertEquals("2条评论", sheet.requireView().findViewById<TextView>(R.id.comment_bottom_sheet_head).text)
        // Posting also updates the feed row's counts without reloading the feed.
        waitUntil("row count") { row("求评论").zan.text == "0赞，2评论" }
        // Turning the device re-creates the sheet with its count.
        activity = controller.recreate().get()
        // Idling lets the restored fragments finish creating their views before they are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val again = activity.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as CommentBottomSheet
        assertEquals("2条评论", again.requireView().findViewById<TextView>(R.id.comment_bottom_sheet_head).text)
        again.requireView().findViewById<View>(R.id.comment_bottom_sheet_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The close button removes the sheet fragment, not just its view.
        assertNull(activity.supportFragmentManager.findFragmentByTag("CommentBottomSheet"))
    }

    @Test
    fun aLikeAndACommentAnsweredAfterTheRowScrolledAwayShowWhenItComesBack() {
        // Eight fillers come first so the target is newest and sits at the top, where a 10,000 px
        // scroll moves it well off screen.
        repeat(8) { moment("垫底$it") }
        moment("滑走了")
        openTimeline()
        row("滑走了").menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        inAnyWindow(R.id.zone_item_action_zan).performClick()
        list.scrollBy(0, 10_000) // before the answer is handled on the main thread
        // ?: "" covers the time before any dialog exists.
        waitUntil("like said") { (ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text ?: "") == "已赞+1" }
        menu("滑走了", R.id.zone_item_action_talk)
        val sheet = activity.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as CommentBottomSheet
        // The row scrolls away again before the comment's answer arrives.
        list.scrollBy(0, 10_000)
        sheet.requireView().findViewById<EditText>(R.id.comment_bottom_sheet_input).setText("看不见了")
        sheet.requireView().findViewById<View>(R.id.comment_bottom_sheet_commit).performClick()
        waitUntil("posted") { sheet.requireView().findViewById<RecyclerView>(R.id.comment_bottom_sheet_comment).adapter!!.itemCount == 1 }
        // Both answers reached the item's data while its row was off screen, so rebinding shows 1
        // like and 1 comment.
        assertEquals("1赞，1评论", row("滑走了").zan.text)
    }

    @Test
    fun commentingLoggedOutIsRefused() {
        moment("没登录")
        // Logging out before the activity starts leaves the sheet without a user.
        app.logout()
        openTimeline()
        menu("没登录", R.id.zone_item_action_talk)
        val sheet = activity.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as CommentBottomSheet
        sheet.requireView().findViewById<EditText>(R.id.comment_bottom_sheet_input).setText("路过")
        sheet.requireView().findViewById<View>(R.id.comment_bottom_sheet_commit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        // Nothing was posted: the sheet is empty and the row still shows zero counts.
        assertEquals(0, sheet.requireView().findViewById<RecyclerView>(R.id.comment_bottom_sheet_comment).adapter!!.itemCount)
        assertEquals("0赞，0评论", row("没登录").zan.text)
    }

    @Test
    fun tappingAPlacePhotoOpensThePlaceDetails() {
        place("好钓点")
        openTimeline()
        val row = row("好钓点")
        waitUntil("photo") { row.photos.childCount > 0 }
        // On a place row, the first photo opens the place details rather than the photo viewer.
        row.photos.getChildAt(0).findViewById<View>(R.id.zone_item_photo_temp).performClick()
        waitUntil("details") { activity.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG) != null }
    }

    @Test
    fun tappingAnotherPhotoOpensTheViewerWhichCloses() {
        harvest("两张图")
        openTimeline()
        val row = row("两张图")
        waitUntil("photos") { row.photos.childCount == 2 }
        // Index 1 is the second photo. The viewer must open on that same page.
        row.photos.getChildAt(1).findViewById<View>(R.id.zone_item_photo_temp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var viewer = activity.supportFragmentManager.findFragmentByTag(PhotoViewer.TAG) as PhotoViewer
        assertEquals(1, viewer.requireView().findViewById<ViewPager2>(R.id.cpv_page2).currentItem)
        // Turning the device re-creates the viewer on the same photo.
        activity = controller.recreate().get()
        viewer = activity.supportFragmentManager.findFragmentByTag(PhotoViewer.TAG) as PhotoViewer
        assertEquals(1, viewer.requireView().findViewById<ViewPager2>(R.id.cpv_page2).currentItem)
        viewer.requireView().findViewById<View>(R.id.cpv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The close button removes the viewer fragment.
        assertNull(activity.supportFragmentManager.findFragmentByTag(PhotoViewer.TAG))
    }
}
