/*
 * Tests the 我的发布 screen that the person tab's Publish line opens: its tab titles, lists holding
 * only the logged-in user's items, paging as a list scrolls, pull-to-refresh, a recreated
 * activity, and each row's popup menu. Accounts and items are put on the server through the shared
 * helpers before the screen opens. The tests then read item titles from the page adapters and poll
 * with waitUntil, because replies are handled off the test thread. Native graphics and real draw
 * traversals are turned on so that SwipeRefreshLayout's animations can finish.
 */
package cn.cyrorel.fish.ui.person

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.fish.MyPlaceResp
import cn.cyrorel.fish.remote.fish.PlacePublishReq
import cn.cyrorel.fish.remote.fish.PlaceService
import cn.cyrorel.fish.remote.fish.TimeLineService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.near.NearPlaceDetailsFragment
import cn.cyrorel.fish.ui.person.publish.MyPublishFragment
import cn.cyrorel.fish.ui.person.publish.MyPublishPageAdapter
import cn.cyrorel.fish.ui.person.publish.MyPublishPageFragment
import cn.cyrorel.fish.ui.timeline.TimeLineType
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.waitUntil

import com.google.android.material.tabs.TabLayout

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView

/**
 * 我的发布: the user's own items in four tabs, reached from the person tab's line.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyPublishFragmentTest {
    /**
     * Set by openMyPublish, and set again after a recreate, because the controller then holds a
     * new activity.
     */
    private lateinit var activity: MainActivity

    /** Frames are drawn: SwipeRefreshLayout calls its listener when its spinner's animation ends. */
    @Before
    fun setUp() {
        TestServers.start()
        ShadowView.setUseRealDrawTraversals(true)
    }

    /**
     * Resets the static draw-traversal flag, so later test classes run with Robolectric's default.
     */
    @After
    fun tearDown() = ShadowView.setUseRealDrawTraversals(false)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the frames (layout, scrolling, animations) of the next second. */
    private fun frames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Turns to a tab's page without the pager's smooth scroll: under Robolectric a page placed during that scroll keeps a
     * layout request its parents lost, so its list is never laid out.
     */
    private fun select(tab: Int) {
        activity.shown<MyPublishFragment>()!!.requireView().findViewById<ViewPager2>(R.id.my_publish_pages).setCurrentItem(tab, false)
        // The following second of frames lets the chosen page be created and laid out before its
        // list is read.
        frames()
    }

    /**
     * Publishes a place with one bundled avatar image as its photo and a fixed point. The
     * complement is the title that the places tab later shows for this item.
     */
    private fun publishPlace(complement: String) {
        val photo = app.assets.open("avatar/default_avatar_1.png").use { it.readBytes() }
        val req = PlacePublishReq("野钓", "河流", "免费", 0, 116.4, 39.9, "北京市", "东城区", "河边", complement, "{}", "[\"鲫鱼\"]")
        reply { PlaceService.publish(req, listOf(photo), emptyList(), it) }
    }

    /**
     * Clicks the row at PersonFragment.Line.Publish's ordinal, so this relies on the list's rows
     * being in the same order as that enum. The controller is returned so that a test can recreate
     * the activity.
     */
    private fun openMyPublish(): ActivityController<MainActivity> {
        val controller = openPersonTab()
        activity = controller.get()
        val lines = activity.personTab().requireView().findViewById<RecyclerView>(R.id.lines)
        lines.findViewHolderForAdapterPosition(PersonFragment.Line.Publish.ordinal)!!.itemView.performClick()
        idle()
        return controller
    }

    private fun tabs() = activity.shown<MyPublishFragment>()!!.requireView().findViewById<TabLayout>(R.id.my_publish_tabs)

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, which here is taken to be
     * the position. The cast fails if the page has not been created yet.
     */
    private fun page(position: Int) = activity.supportFragmentManager.findFragmentByTag("f$position") as MyPublishPageFragment<*>

    /**
     * Reads the adapter's items rather than the views, so it covers loaded rows that have not been
     * laid out.
     */
    private fun titles(position: Int) = (page(position).adapter as MyPublishPageAdapter).items.map { it.title }

    /** Taps a row's menu button, then a button of the popup it opens. */
    private fun menu(position: Int, row: Int, button: Int) {
        // Runs frames first so that the row's view holder exists.
        frames()
        val list = page(position).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.my_publish_item_menu_button).performClick()
        idle()
        val global = WindowManagerGlobal.getInstance()
        // The popup is its own window, so every root view known to WindowManagerGlobal is
        // searched, starting from the end of the list, and the first one holding the button is
        // clicked.
        global.viewRootNames.map { global.getRootView(it) }.reversed().firstNotNullOf { it.findViewById<View>(button) }.performClick()
    }

    private fun pullDown(view: View) {
        // Real view animations are on only during the gesture and the following second of frames,
        // so the spinner can animate; finally turns them off even if dispatching a touch event
        // throws.
        ShadowView.setUseRealViewAnimations(true)
        try {
            val t = SystemClock.uptimeMillis()
            // All four events share one timestamp; the drag goes from y 10 to 600, 590 pixels
            // down.
            listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)
                .forEach { (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
            frames()
        } finally {
            ShadowView.setUseRealViewAnimations(false)
        }
    }

    @Test
    fun theTabsListOnlyTheUsersOwnItemsWithPagingAndPullToRefresh() {
        logInNewUser()
        publishMoment("别人的")
        logInNewUser()
        (1..12).forEach { publishMoment("说说$it") }
        publishPlace("好地方")
        openMyPublish()
        assertEquals(listOf("钓点", "鱼货", "说说", "PK大赛"), (0 until tabs().tabCount).map { tabs().getTabAt(it)!!.text.toString() })
        waitUntil("places") { titles(0) == listOf("好地方") }
        select(2)
        waitUntil("first page") { titles(2) == (12 downTo 3).map { "说说$it" } }
        val list = page(2).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        frames()
        // Posted without a location: the row says where it was posted with nothing after 发表于.
        val address = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.my_publish_item_address).text.toString()
        // The text is passed as the assertion's message, so a failure shows what the row said.
        assertTrue(address, address.endsWith(" 发表于 ") && !address.contains("null"))
        list.scrollToPosition(9)
        frames()
        waitUntil("second page") { titles(2) == (12 downTo 1).map { "说说$it" } }
        list.scrollToPosition(0)
        frames()
        publishMoment("说说13")
        val refresh = page(2).requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        pullDown(refresh)
        waitUntil("refreshed") { titles(2) == (13 downTo 4).map { "说说$it" } && !refresh.isRefreshing }
    }

    @Test
    fun aRecreatedScreenListsAgainAndItsSpinnerStopsWithTheRefreshedList() {
        logInNewUser()
        publishMoment("说说")
        val controller = openMyPublish()
        select(2)
        waitUntil("moments") { titles(2) == listOf("说说") }
        controller.recreate()
        activity = controller.get()
        select(2)
        waitUntil("moments again") { titles(2) == listOf("说说") }
        publishMoment("又一条")
        val refresh = page(2).requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        // The stand-in answers once the pull is over; its reply, handled on the callback thread, posts the new list.
        synchronized(TestServers.backend) { pullDown(refresh) }
        // Sleeps in 20 ms steps while the main looper is idle, and stops sleeping once something
        // has been posted to it; if nothing is posted, it gives up after 250 steps, about 5
        // seconds.
        repeat(250) { if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(20) }
        Thread.sleep(200)
        // Until the main thread runs, the spinner turns on with the old list.
        assertTrue(refresh.isRefreshing)
        waitUntil("refreshed") { titles(2) == listOf("又一条", "说说") && !refresh.isRefreshing }
    }

    @Test
    fun aRowsMenuDeletesItOrOpensThePlace() {
        logInNewUser()
        publishMoment("要删的")
        publishMoment("留着的")
        publishPlace("好地方")
        openMyPublish()
        select(2)
        waitUntil("moments") { titles(2) == listOf("留着的", "要删的") }
        menu(2, 1, R.id.del)
        waitUntil("deleted") { titles(2) == listOf("留着的") }
        // Asks the server directly for the user's moments, so the deletion is checked beyond the
        // adapter.
        val left = JsonUtil.fromJson(reply { TimeLineService.myList(10, 0, TimeLineType.Moment, it) }, MyPlaceResp::class.java)!!
        assertEquals(listOf("留着的"), left.items!!.map { it.title })
        select(0)
        waitUntil("places") { titles(0) == listOf("好地方") }
        menu(0, 0, R.id.details)
        waitUntil("place details") { activity.shown<NearPlaceDetailsFragment>() != null }
    }
}
