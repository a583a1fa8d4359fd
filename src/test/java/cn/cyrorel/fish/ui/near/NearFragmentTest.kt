/*
 * Drives the Near tab end to end: the four listing pages, paging and pull-to-refresh, the empty
 * and offline states, locked places, place details with copying and navigation, rotation, and the
 * location manager that picks the coordinate lists are built around. Each test runs against its
 * own BackendStub, whose URL replaces the fish.server property for the test and is put back
 * afterwards, while Places seeds accounts and places and settle polls until the UI catches up.
 * openNear must run first, since page, row and the other helpers read the main activity and
 * controller it sets.
 */
package cn.cyrorel.fish.ui.near

import android.Manifest
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.db.FishDatabase
import cn.cyrorel.fish.ui.common.PhotoViewer
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.person.LocationManagerFragment
import cn.cyrorel.fish.ui.person.LocationManagerVm
import cn.cyrorel.fish.stub.BackendStub

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup

import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * The Near tab, place details with navigation, and the location manager, against a stand-in backend of their own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Places.HangzhouGeocoder::class], qualifiers = "w360dp-h800dp")
class NearFragmentTest {
    /**
     * The application under test, used for policy, login, permissions and system services.
     */
    private lateinit var app: FishApplication
    /**
     * A backend for this test alone, so places published here never leak into other tests.
     */
    private lateinit var backend: BackendStub
    /**
     * Reassigned after recreate, because the controller then holds a new activity.
     */
    private lateinit var main: MainActivity
    /**
     * Kept so a test can recreate the activity as a rotation would.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        TestServers.start()
        // Started on port 0, which lets the system pick a free port; url() reports the one chosen.
        backend = BackendStub.start(0)
        // The app reads its server address from this property, so every request in the test goes
        // to this backend.
        System.setProperty("fish.server", backend.url())
        app = RuntimeEnvironment.getApplication() as FishApplication
        // Marks the policy agreed so no privacy sheet covers the Near tab.
        app.agreedPolicy()
    }

    @After
    fun tearDown() {
        backend.stop()
        // Restores the shared TestServers backend for the tests that run after this class.
        System.setProperty("fish.server", TestServers.backend.url())
    }

    /**
     * Selects the Near tab and waits until its fragment, found by the tab tag built from the menu
     * id, has a view.
     */
    private fun openNear(): NearFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_near
        Places.settle("near tab") { main.supportFragmentManager.findFragmentByTag("tab_${R.id.navigation_near}")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("tab_${R.id.navigation_near}") as NearFragment
    }

    private fun page(type: Pages): NearPageFragment {
        // Waits for a page fragment of the given type with a view, since pages are created as
        // their tab is shown.
        Places.settle("page $type") { main.supportFragmentManager.fragments.any { it is NearPageFragment && it.getType() == type && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<NearPageFragment>().first { it.getType() == type }
    }

    /**
     * Waits until the adapter holds exactly count items, then returns each item's complement, the
     * title text the tests publish.
     */
    private fun NearPageFragment.shown(count: Int): List<String> {
        Places.settle("$count places") { adapter.items.size == count }
        return adapter.items.map { it.complement!! }
    }

    private fun NearPageFragment.list() = requireView().findViewById<RecyclerView>(R.id.home_recycler_view)

    /**
     * Waits until the row is bound, since a holder exists only once the list has laid it out.
     */
    private fun NearPageFragment.row(position: Int): View {
        Places.settle("row $position") { list().findViewHolderForAdapterPosition(position) != null }
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Drags the list down until the spinner shows and the page refreshes. */
    private fun pullDown(refresh: SwipeRefreshLayout) {
        // All event times start from one base so the gesture reads as a single continuous drag.
        val t = SystemClock.uptimeMillis()
        // The drag runs from y = 20 in ten 50-pixel steps, 16 ms apart, to y = 520, a 500-pixel
        // pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 20f, 0))
        (1..10).forEach { refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + it * 16, MotionEvent.ACTION_MOVE, 100f, 20f + it * 50f, 0)) }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100f, 520f, 0))
        // The spinner is taken to be the first child of the refresh layout that is not the list.
        val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.first { it !is RecyclerView }
        // Waits until refreshing has started and the spinner's animation has finished running.
        Places.settle("spinner") { refresh.isRefreshing && spinner.animation == null }
        // The spinner tells its layout that it has settled from View.onAnimationEnd, which the framework calls when it draws the
        // animation's last frame; Robolectric runs view animations without drawing, so that call is made here.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /**
     * Takes longitude first, then latitude.
     */
    private fun fix(longitude: Double, latitude: Double) {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1)) // the app asks for a fix a minute at most
        // Each fix gets both the current wall time and the current elapsed realtime.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.longitude = longitude; it.latitude = latitude; it.time = System.currentTimeMillis()
            it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    @Test
    fun theFourTabsListNewestNearestWildAndBlackPitPlaces() {
        // Four places are published in this order, so newest first is the reverse order.
        val user = Places.account("angler")
        // The app lists around its default coordinate (116.66672, 40.135898) while it has no location.
        Places.publish(user, "野钓", 116.90, 40.10, "远的野钓点")
        Places.publish(user, "黑坑", 116.67, 40.13, "近的黑坑")
        Places.publish(user, "野钓", 116.70, 40.14, "近的野钓点")
        Places.publish(user, "黑坑", 117.50, 40.50, "最远的黑坑")
        val near = openNear()
        val home = page(Pages.Home)
        // The Home page lists newest first: the last published comes first.
        assertEquals(listOf("最远的黑坑", "近的野钓点", "近的黑坑", "远的野钓点"), home.shown(4))
        // A row shows the place's region, its distance and its chips.
        val row = home.row(0)
        assertEquals("杭州市 西湖区", row.findViewById<TextView>(R.id.region).text)
        // Distance is measured from the default coordinate to the newest place at (117.50, 40.50),
        // shown with two decimals and a KM suffix.
        assertEquals("81.43 KM", row.findViewById<TextView>(R.id.distance).text)
        // Three chips show on the row.
        assertEquals(3, row.findViewById<ChipGroup>(R.id.chip_group).childCount)
        near.binding.nearTabs.getTabAt(1)!!.view.performClick()
        // The Nearest page orders by distance from the default coordinate, so the two places near
        // 116.67 and 116.70 come before 116.90 and 117.50.
        assertEquals(listOf("近的黑坑", "近的野钓点", "远的野钓点", "最远的黑坑"), page(Pages.Nearest).shown(4))
        near.binding.nearTabs.getTabAt(2)!!.view.performClick()
        // The Wild page keeps only the two wild places, newest first.
        assertEquals(listOf("近的野钓点", "远的野钓点"), page(Pages.Wild).shown(2))
        near.binding.nearTabs.getTabAt(3)!!.view.performClick()
        // The Black page keeps only the two black-pit places, newest first.
        assertEquals(listOf("最远的黑坑", "近的黑坑"), page(Pages.Black).shown(2))
    }

    @Test
    fun scrollingPagesFiveAtATimeUntilTheEndAndPullingDownRefreshes() {
        val user = Places.account("angler")
        (1..7).forEach { Places.publish(user, "野钓", 116.6, 40.1, "钓点$it") }
        openNear()
        val home = page(Pages.Home)
        // The first page holds five places, newest first: 7 down to 3.
        assertEquals((7 downTo 3).map { "钓点$it" }, home.shown(5))
        // Scrolling far past the end asks for the next page, which holds the remaining two.
        home.list().scrollBy(0, 10_000)
        assertEquals((7 downTo 1).map { "钓点$it" }, home.shown(7))
        // Past the last page the list only says it has reached the end.
        home.list().scrollBy(0, 10_000)
        // With nothing left to load, the end text becomes visible instead of a new page.
        Places.settle("end of list") { home.requireView().findViewById<View>(R.id.touch_end_text).visibility == View.VISIBLE }
        // Published after the list has reached its end, so only a refresh can bring it in.
        Places.publish(user, "黑坑", 116.6, 40.1, "钓点8")
        // Scrolled back to the top first, because the pull-down only refreshes from there.
        home.list().scrollBy(0, -10_000)
        pullDown(home.refreshLayout)
        Places.settle("refreshed") { home.adapter.items.firstOrNull()?.complement == "钓点8" }
        // A refresh reloads just the first page: the new place 8 down to 4, so the paging from
        // before is dropped.
        assertEquals((8 downTo 4).map { "钓点$it" }, home.shown(5))
    }

    @Test
    fun anEmptyTabSaysSoAndALostNetworkShowsTheBanner() {
        val near = openNear()
        val home = page(Pages.Home)
        // With no places published, the page shows its empty-state text.
        Places.settle("empty state") { home.background.visibility == View.VISIBLE }
        assertEquals("附近暂无钓点", home.background.text)
        val banner = near.binding.nearNet.root
        assertEquals(View.GONE, banner.visibility)
        // The tests read the shadow for its registered network callbacks and the real service for
        // the active network.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        // Calls every registered callback directly, as the system would when the network drops.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        Places.settle("banner") { banner.visibility == View.VISIBLE }
        // The banner must hide again once the same network is reported available.
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        Places.settle("banner gone") { banner.visibility == View.GONE }
    }

    @Test
    fun aRefreshAnsweredWithAnErrorStopsTheSpinnerOnTheMainThread() {
        openNear()
        val home = page(Pages.Home)
        Places.settle("empty state") { home.background.visibility == View.VISIBLE }
        // Appending a path makes every request fail while the backend keeps running.
        System.setProperty("fish.server", backend.url() + "/gone") // every request is answered 404
        // Robolectric lets any thread touch a view, which a device does not: a stand-in spinner notes the thread.
        val stops = CopyOnWriteArrayList<Thread>()
        // The real layout is kept for the gesture, because the fragment's field is replaced next.
        val pulled = home.refreshLayout
        // From here on, the fragment's setRefreshing calls reach this replacement, which records
        // the thread of each call.
        home.refreshLayout = object : SwipeRefreshLayout(main) {
            override fun setRefreshing(refreshing: Boolean) { stops += Thread.currentThread() }
        }
        pullDown(pulled)
        Places.settle("spinner stopped") { stops.isNotEmpty() }
        // Exactly one call is expected, and it must come from the main thread.
        assertEquals(listOf(Looper.getMainLooper().thread), stops)
    }

    @Test
    fun aLockedPlaceShowsTheLockDialogToOthersAndOpensForItsUploader() {
        val uploader = Places.account("uploader")
        // Locked for 7 days, which the dialog message below must state.
        Places.publish(uploader, "黑坑", 116.6, 40.1, "锁定的钓点", lockDays = 7)
        // Logged in as someone other than the uploader, so the lock applies.
        app.loggedIn(Places.account("other"))
        openNear()
        val home = page(Pages.Home)
        home.shown(1)
        val row = home.row(0)
        // The lock icon shows on the row itself before any click.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.lock).visibility)
        row.performClick()
        Places.settle("lock dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("UP主设置了锁定期，还有7天解锁。", shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).message)
        // The locked click must not open details.
        assertTrue(main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG) == null)
        // Switching to the uploader lets the same row open its details.
        app.loggedIn(uploader)
        row.performClick()
        Places.settle("details") { main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)?.view != null }
    }

    @Test
    fun placeDetailsShowThePlaceCopyItsAddressAndNavigate() {
        // Permissions are granted so the fix below reaches the app and the distance in details is
        // measured from it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Two map packages are installed and a third is not, for the navigation sheet checks
        // below.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.map" })
        Places.publish(Places.account("angler"), "野钓", 116.6, 40.1, "桥下回水湾")
        openNear()
        // Given after the tab is open; the place is 0.1° east and 0.1° north of this fix.
        fix(116.5, 40.0)
        val home = page(Pages.Home)
        home.shown(1)
        home.row(0).performClick()
        Places.settle("details") { main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)?.view != null }
        val details = main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)!!.requireView()
        fun text(id: Int) = details.findViewById<TextView>(id).text.toString()
        assertEquals("杭州市 西湖区 北山街 桥下回水湾旁", text(R.id.address_details))
        // The distance is measured from the fix at (116.5, 40.0) to the place at (116.6, 40.1),
        // shown with two decimals.
        assertEquals("距您 14.00 千米", text(R.id.address_distance))
        assertEquals("桥下回水湾", text(R.id.place_addition))
        val chips = details.findViewById<ChipGroup>(R.id.place_details_type)
        assertEquals(listOf("野钓", "湖泊", "免费"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        assertEquals(2, details.findViewById<ChipGroup>(R.id.place_fish_types).childCount)
        // Two ratings are expected in the list.
        assertEquals(2, details.findViewById<RecyclerView>(R.id.ratings).adapter!!.itemCount)
        // Photos: the carousel and the fish photos open the viewer.
        val carousel = details.findViewById<RecyclerView>(R.id.npdf_header)
        // The carousel must have laid out at least one photo before the first one can be clicked.
        Places.settle("carousel") { carousel.childCount > 0 }
        carousel.getChildAt(0).findViewById<View>(R.id.near_place_photo).performClick()
        Places.settle("viewer") { main.supportFragmentManager.fragments.any { it is PhotoViewer } }
        main.findViewById<View>(R.id.cpv_close).performClick()
        Places.settle("viewer closed") { main.supportFragmentManager.fragments.none { it is PhotoViewer } }
        val fishPhotos = details.findViewById<RecyclerView>(R.id.place_fish_pics)
        // Exactly one fish photo is shown.
        Places.settle("fish photos") { fishPhotos.childCount == 1 }
        fishPhotos.getChildAt(0).performClick()
        // Opening a fish photo must add the viewer under its tag.
        Places.settle("fish viewer") { main.supportFragmentManager.findFragmentByTag(PhotoViewer.TAG) != null }
        main.findViewById<View>(R.id.cpv_close).performClick()
        Places.settle("fish viewer closed") { main.supportFragmentManager.fragments.none { it is PhotoViewer } }
        // Copying
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        details.findViewById<View>(R.id.copy_coord).performClick()
        // Coordinates are copied longitude first, joined by a comma.
        assertEquals("116.6,40.1", clipboard.primaryClip!!.getItemAt(0).text)
        details.findViewById<View>(R.id.copy_addr).performClick()
        assertEquals("杭州市 西湖区 北山街 桥下回水湾旁", clipboard.primaryClip!!.getItemAt(0).text)
        // Copying the address shows the copied toast.
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())
        // Navigation: installed map apps are started, a missing one is named.
        details.findViewById<View>(R.id.nav).performClick()
        // The navigation sheet lives in the details fragment's child manager, not the activity's.
        Places.settle("nav sheet") { main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)!!.childFragmentManager.findFragmentByTag(NavBottomSheet.TAG) != null }
        val sheet = (main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)!!
            .childFragmentManager.findFragmentByTag(NavBottomSheet.TAG) as NavBottomSheet).requireDialog()
        sheet.findViewById<View>(R.id.nav_amap).performClick()
        // Each click must start an activity aimed at the map package that was installed.
        val amap = shadowOf(main).nextStartedActivity
        assertEquals("com.autonavi.minimap", amap.`package`)
        // The place's full address and its coordinates, latitude first, go into the view-map data.
        assertTrue(amap.dataString!!.startsWith("androidamap://viewMap?sourceApplication=cn.cyrorel.fish&poiname=杭州市 西湖区 北山街 桥下回水湾旁&lat=40.1&lon=116.6"))
        sheet.findViewById<View>(R.id.nav_qq).performClick()
        val qq = shadowOf(main).nextStartedActivity
        // The route starts from the current fix, latitude first, so the location fix given earlier
        // reaches navigation.
        assertTrue(qq.dataString!!.startsWith("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=40.0,116.5&to="))
        sheet.findViewById<View>(R.id.nav_baidu).performClick()
        // For the map package that is not installed, only a toast is shown.
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast())
        // No activity may start for the missing package.
        assertTrue(shadowOf(main).nextStartedActivity == null)
    }

    @Test
    fun rotatingKeepsTheOpenPageThePlaceAndItsNavigationSheet() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        Places.publish(Places.account("angler"), "野钓", 116.6, 40.1, "桥下回水湾")
        openNear().binding.nearTabs.getTabAt(2)!!.view.performClick()
        page(Pages.Wild).shown(1)
        page(Pages.Wild).row(0).performClick()
        Places.settle("details") { main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)?.view != null }
        main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)!!.requireView().findViewById<View>(R.id.nav).performClick()
        // Drained so the navigation sheet is committed before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()
        // Recreates the activity as a rotation does, destroying and rebuilding its fragments.
        controller.recreate()
        // The field must point at the new activity, or later lookups would search the destroyed
        // one.
        main = controller.get()
        // The Wild page comes back with its one place.
        assertEquals(listOf("桥下回水湾"), page(Pages.Wild).shown(1))
        Places.settle("details again") { main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)?.view != null }
        val details = main.supportFragmentManager.findFragmentByTag(NearPlaceDetailsFragment.TAG)!!
        assertEquals("桥下回水湾", details.requireView().findViewById<TextView>(R.id.place_addition).text)
        Places.settle("nav sheet again") { details.childFragmentManager.findFragmentByTag(NavBottomSheet.TAG) != null }
        (details.childFragmentManager.findFragmentByTag(NavBottomSheet.TAG) as NavBottomSheet).requireDialog()
            .findViewById<View>(R.id.nav_amap).performClick()
        // The restored sheet still navigates to the same place.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("poiname=杭州市 西湖区 北山街 桥下回水湾旁&lat=40.1&lon=116.6"))
    }

    @Test
    fun theLocationManagerSavesDeletesAndChoosesTheLocationTheListIsAround() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val user = Places.account("angler")
        Places.publish(user, "野钓", 120.10, 30.20, "南边")
        Places.publish(user, "野钓", 120.10, 30.30, "北边")
        val near = openNear()
        // Given after the tab opens, near the southern place: 0.01° from it, against 0.09° from
        // the northern one.
        fix(120.10, 30.21)
        near.binding.nearTabs.getTabAt(1)!!.view.performClick()
        val nearest = page(Pages.Nearest)
        // Around the fix at latitude 30.21 the southern place at 30.20 is nearer than the northern
        // one at 30.30.
        Places.settle("around the fix") { nearest.adapter.items.map { it.complement } == listOf("南边", "北边") }
        near.binding.nearAddressDropdown.performClick()
        Places.settle("location manager") { main.supportFragmentManager.fragments.any { it is LocationManagerFragment && it.view != null } }
        val manager = main.supportFragmentManager.fragments.first { it is LocationManagerFragment }.requireView()
        fun text(id: Int) = manager.findViewById<TextView>(id).text.toString()
        // The current zone and street come from the geocoder shadow named in @Config for the fix.
        assertEquals("浙江省 杭州市 西湖区", text(R.id.current_zone))
        assertEquals("北山街道 北山街 210号", text(R.id.current_street))
        Places.settle("using") { text(R.id.using_street) == "北山街道 北山街 210号" }
        val favs = manager.findViewById<RecyclerView>(R.id.location_manager_fav_list)
        // The saved favourites load off the main thread as the page opens; a user taps after that.
        val managerVm = ViewModelProvider(main.supportFragmentManager.fragments.first { it is LocationManagerFragment })[LocationManagerVm::class.java]
        // Waits for the favourites to finish loading, so the add below is not lost to the load.
        Places.settle("saved favourites") { managerVm.favLocations.value != null }
        manager.findViewById<View>(R.id.current_addFav).performClick()
        Places.settle("one favourite") { favs.childCount == 1 }
        // A new fix moves the current location; it is saved too.
        fix(120.10, 30.29)
        // Waits until MainVm has taken the new fix; its location falls back to latitude 0.0 while
        // unset, which keeps the wait going.
        Places.settle("moved") { (near.mainVm().currentLocation().value?.latitude ?: 0.0) > 30.28 }
        manager.findViewById<View>(R.id.current_addFav).performClick()
        Places.settle("two favourites") { favs.childCount == 2 }
        // Deletes the first row, which holds the favourite saved at the first fix.
        favs.getChildAt(0).findViewById<View>(R.id.del).performClick()
        // The row is gone and the database also holds one location, so the delete was persisted.
        Places.settle("deleted") { favs.childCount == 1 && runBlocking { FishDatabase.getDatabase(app).locationDao().list().size == 1 } }
        // The favourite left is the one saved at the second fix.
        assertEquals("北山街道 北山街 290号", (favs.getChildAt(0).findViewById<TextView>(R.id.details)).text)
        // Choosing a favourite closes the manager and makes it the location the lists are built
        // around.
        favs.getChildAt(0).performClick()
        Places.settle("closed") { main.supportFragmentManager.fragments.none { it is LocationManagerFragment } }
        // Around latitude 30.29 the northern place at 30.30 is now nearer than the southern one at
        // 30.20, so the order flips.
        Places.settle("around the chosen one") { nearest.adapter.items.map { it.complement } == listOf("北边", "南边") }
    }
}
