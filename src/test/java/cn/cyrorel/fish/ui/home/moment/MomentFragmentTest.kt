/*
 * Covers the moment page opened from Home's button: a comment typed through the binding, a tag
 * chip, optional location and then commit. Publication is seen as a newly shown toast together
 * with the page being gone. The page is found under the tag "HarvestFragment" and cast to
 * MomentFragment. After two posts, the user's Moment timeline is read from the backend with the
 * token from signUp and checked for order, tags and location.
 */
package cn.cyrorel.fish.ui.home.moment

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import androidx.lifecycle.ViewModelProvider

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.fish.TimelineListResp
import cn.cyrorel.fish.ui.home.backendPost
import cn.cyrorel.fish.ui.home.homeButton
import cn.cyrorel.fish.ui.home.signUp
import cn.cyrorel.fish.ui.home.tap
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityTest
import cn.cyrorel.fish.ui.main.MainVm
import cn.cyrorel.fish.waitUntil

import com.google.gson.Gson

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * 钓鱼说说 from Home's button: the comment, tags and 附带位置, published to the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainActivityTest.DistrictGeocoder::class])
class MomentFragmentTest {
    /**
     * A getter, so each use reaches the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as FishApplication

    @Before
    fun setUp() {
        TestServers.start()
        app.agreedPolicy()
    }

    /**
     * The nullable cast lets callers test for the page being gone; openMoment's !! fails if the
     * tap did not add it.
     */
    private fun MainActivity.page() = supportFragmentManager.findFragmentByTag("HarvestFragment") as MomentFragment?

    private fun openMoment(activity: MainActivity): MomentFragment {
        tap(homeButton(activity, "钓鱼说说"))
        shadowOf(Looper.getMainLooper()).idle()
        return activity.page()!!
    }

    @Test
    fun postsMomentsWithAndWithoutLocation() {
        // The token is kept to read this user's Moment timeline at the end.
        val token = signUp("talker")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4; time = System.currentTimeMillis() })
        // Waits until MainVm has the simulated fix, so the located post has a position to attach.
        waitUntil("location") { ViewModelProvider(activity)[MainVm::class.java].currentLocation().value != null }

        // First a post without location, then one with it; the list comes back newest first, so
        // the located post is items[0].
        for ((comment, located) in listOf("今天风大，鱼口很轻" to false, "傍晚的湖面特别安静" to true)) {
            val page = openMoment(activity)
            page.binding.discussComment.setText(comment)
            // Chip index 4; both stored posts carry '#快乐垂钓，小晒一下 #野钓为娱不为鱼'.
            tap(page.binding.discussTagGroup.getChildAt(4))
            if (located) tap(page.binding.discussWithLocation)
            // Both posts toast the same 发表成功, so the count taken before commit tells this post's
            // toast from the previous one.
            val toasts = ShadowToast.shownToastCount()
            tap(page.binding.discussCommit)
            waitUntil("published") { ShadowToast.shownToastCount() > toasts && activity.page() == null }
            assertEquals("发表成功", ShadowToast.getTextOfLatestToast())
        }

        val items = Gson().fromJson(backendPost("/fish/timeline/my/list", """{"type":"Moment"}""", token), TimelineListResp::class.java).items!!
        assertEquals(listOf("傍晚的湖面特别安静", "今天风大，鱼口很轻"), items.map { it.title })
        items.forEach { assertEquals("#快乐垂钓，小晒一下 #野钓为娱不为鱼", it.tags) }
        assertTrue(items[0].locate && items[0].region!!.contains("东城区"))
        assertFalse(items[1].locate)
        // Moments are posted without photos, so the stored field stays null.
        assertNull(items[0].photos)
    }

    @Test
    fun aCommentUnderSixCharactersIsRefused() {
        signUp("terse")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = openMoment(activity)
        page.binding.discussComment.setText("空军了")
        tap(page.binding.discussCommit)
        assertEquals("请至少输入6字想法", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isAdded)
    }
}
