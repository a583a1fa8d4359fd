/*
 * Drives the harvest-sharing page from start to finish under Robolectric. Each test signs up a
 * user, builds MainActivity and opens the page from Home's button. It then picks or cancels photos
 * in the picker that Gallery prepares, fills the form through the page's binding and taps commit.
 * A successful post is judged by the toast and by the page leaving the fragment manager. The first
 * test also reads the post back from the backend with the user's token.
 */
package cn.cyrorel.fish.ui.home.harvest

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.remote.fish.TimelineListResp
import cn.cyrorel.fish.ui.home.Gallery
import cn.cyrorel.fish.ui.home.backendPost
import cn.cyrorel.fish.ui.home.homeButton
import cn.cyrorel.fish.ui.home.signUp
import cn.cyrorel.fish.ui.home.tap
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityTest
import cn.cyrorel.fish.ui.main.MainVm
import cn.cyrorel.fish.ui.widget.photo.add.PhotoAddAdapter
import cn.cyrorel.fish.waitUntil

import com.google.gson.Gson

import java.net.URL
import javax.imageio.ImageIO

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * 晒鱼货 from Home's button: photos through the real picker page, the thought, tags and 带位置, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MainActivityTest.DistrictGeocoder::class])
class HarvestFragmentTest {
    /**
     * Declared as a getter rather than stored, so each use reaches the application Robolectric
     * created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as FishApplication

    @Before
    fun setUp() {
        // Runs before each test builds its activity: the servers the app talks to are started, the
        // policy is marked agreed and Gallery is reset.
        TestServers.start()
        app.agreedPolicy()
        Gallery.reset()
    }

    private fun openHarvest(activity: MainActivity): HarvestFragment {
        tap(homeButton(activity, "晒鱼货"))
        // Idling lets the fragment transaction commit; before that, findFragmentByTag returns null
        // and the cast below throws.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("HarvestFragment") as HarvestFragment
    }

    @Test
    fun sharesACatchWithPhotosTagsAndLocation() {
        // The returned token is kept to read this user's timeline from the backend after
        // publishing.
        val token = signUp("harvester")
        // Granted before the activity is built, so it starts with location access already in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The region later asserted to contain 东城区 comes from this fix at 39.9 N, 116.4 E.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4; time = System.currentTimeMillis() })
        // Without this wait, the location tap below could find no value in MainVm to attach.
        waitUntil("location") { ViewModelProvider(activity)[MainVm::class.java].currentLocation().value != null }
        // Three photos exist but only the first and third are picked, so the post must carry
        // exactly two; each is read back at the end as 100 pixels wide.
        val photos = arrayOf(Gallery.photo(0xC88C3C to 100), Gallery.photo(0x3C783C to 100), Gallery.photo(0x96968C to 100))

        val page = openHarvest(activity)
        Gallery.pick(Gallery.openedPicker(activity), photos[0], photos[2])
        // Photos reach the adapter asynchronously after the picker returns, so the count is
        // awaited rather than asserted.
        waitUntil("photos on the page") { page.adapter.photos.size == 2 }
        page.binding.title.setText("今天湖边连杆三条鲤鱼")
        // Taps the chip at index 1; the stored tags come back as '#快乐垂钓，小晒一下 #收获满满'.
        tap(page.binding.shareTagGroup.getChildAt(1))
        tap(page.binding.shareWithLocation)
        tap(page.binding.shareCommit)
        // The upload finishes off the test thread, so both the toast and the removal of the page
        // are awaited.
        waitUntil("published") { ShadowToast.getTextOfLatestToast() == "发表成功" }
        waitUntil("page closed") { activity.supportFragmentManager.findFragmentByTag("HarvestFragment") == null }

        // single() fails if the commit stored no Harvest item or more than one.
        val item = Gson().fromJson(backendPost("/fish/timeline/my/list", """{"type":"Harvest"}""", token), TimelineListResp::class.java).items!!.single()
        assertEquals("今天湖边连杆三条鲤鱼", item.title)
        assertEquals("#快乐垂钓，小晒一下 #收获满满", item.tags)
        assertTrue(item.locate && item.region!!.contains("东城区"))
        // photos is a JSON array string of storage paths; each is fetched under cosUrl and
        // decoded, so an upload that lost the image or changed its width fails.
        val paths = Gson().fromJson(item.photos, Array<String>::class.java)
        assertEquals(2, paths.size)
        paths.forEach { assertEquals(100, ImageIO.read(URL(FishConnect.cosUrl() + it)).width) }
    }

    @Test
    fun deletingThePhotoShownFirstLeavesTheNextOneFirst() {
        signUp("deleter")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val photos = arrayOf(Gallery.photo(0xC88C3C to 100), Gallery.photo(0x3C783C to 100))
        val page = openHarvest(activity)
        Gallery.pick(Gallery.openedPicker(activity), *photos)
        waitUntil("photos on the page") { page.adapter.photos.size == 2 }
        val grid = page.binding.sharePhotos
        fun deleteFirst() {
            // A layout pass before the first row is looked up, as the screen does between two taps.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1000)
            (grid.findViewHolderForAdapterPosition(0) as PhotoAddAdapter.ImageHolder).delButton.performClick()
        }
        deleteFirst()
        deleteFirst()
        // Lets queued adapter updates run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, page.adapter.photos.size)
    }

    @Test
    fun aThoughtOfSixCharactersAndAPhotoAreRequired() {
        signUp("checker")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A photo exists in the gallery, but the picker is cancelled below, so none reaches the
        // page.
        Gallery.photo(0xC88C3C to 100)
        val page = openHarvest(activity)
        Gallery.cancel(Gallery.openedPicker(activity))
        // Four characters, below the six the page requires.
        page.binding.title.setText("钓到鲤鱼")
        tap(page.binding.shareCommit)
        assertEquals("请至少输入6字想法", ShadowToast.getTextOfLatestToast())
        page.binding.title.setText("今天湖边连杆三条鲤鱼")
        tap(page.binding.shareCommit)
        assertEquals("您还没有选择照片", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isAdded)
    }

    @Test
    fun aPhotoThatIsNoPictureIsRefusedWithAMessage() {
        signUp("broken")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val broken = Gallery.brokenPhoto()
        val page = openHarvest(activity)
        Gallery.pick(Gallery.openedPicker(activity), broken)
        waitUntil("photo on the page") { page.adapter.photos.size == 1 }
        page.binding.title.setText("今天湖边连杆三条鲤鱼")
        tap(page.binding.shareTagGroup.getChildAt(1))
        tap(page.binding.shareCommit)
        assertEquals("照片无法读取，请重新选择", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isAdded)
    }
}
