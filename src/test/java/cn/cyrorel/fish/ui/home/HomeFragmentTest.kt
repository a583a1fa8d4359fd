/*
 * Drives the home tab inside a real MainActivity, with the backend started and the privacy policy
 * agreed before the activity is built. Buttons are found by their label inside the four button
 * groups and clicked, then the main looper runs so fragment transactions and dialogs settle before
 * the checks. Pages that open as fragments are counted through the fragment manager; a page that
 * is an activity shows up only as the next started intent. The compass test registers an
 * orientation sensor, sends one reading, and reads the header text and the dial's rotation.
 */
package cn.cyrorel.fish.ui.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.cyrorel.fish.Coordinate
import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.ui.home.article.ArticleListFragment
import cn.cyrorel.fish.ui.home.checkin.CheckInFragment
import cn.cyrorel.fish.ui.home.harvest.HarvestFragment
import cn.cyrorel.fish.ui.home.identify.IdentifyFragment
import cn.cyrorel.fish.ui.home.moment.MomentFragment
import cn.cyrorel.fish.ui.home.place.PlacePublishActivity
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainVm
import cn.cyrorel.fish.ui.person.LoginHomeFragment
import cn.cyrorel.fish.waitUntil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/**
 * The home tab, the first one MainActivity shows: its button grid, the login gate and the compass.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var app: FishApplication
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        TestServers.start()
        app = RuntimeEnvironment.getApplication() as FishApplication
        app.agreedPolicy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Taps the home button with this label and lets the main looper run. */
    private fun tap(label: String) {
        // The label must match exactly one child across all four groups; single fails on a missing
        // or repeated label.
        val home = activity.supportFragmentManager.fragments.single { it is HomeFragment }.requireView()
        val groups = listOf(R.id.clock_in_group, R.id.wiki_group, R.id.tools_group, R.id.identity_group)
            .map { home.findViewById<ViewGroup>(it) }
        groups.flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .single { it.findViewById<TextView>(R.id.home_button_text).text == label }.performClick()
        shadowOf(activity.mainLooper).idle()
    }

    /**
     * Fragments stay in the manager as pages stack up, so counts and lists here grow with each
     * tap.
     */
    private inline fun <reified T> opened(): List<T> = activity.supportFragmentManager.fragments.filterIsInstance<T>()

    @Test
    fun loggedOutTheClockInButtonsOfferLogin() {
        tap("晒鱼货")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("该功能需要登录后使用", dialog.findViewById<TextView>(android.R.id.message).text)
        assertTrue(opened<HarvestFragment>().isEmpty())
        // In this dialog the negative button leads to the login page, found afterwards by its tag.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(activity.mainLooper).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(LoginHomeFragment.TAG))
    }

    @Test
    fun loggedInEachButtonOpensItsPage() {
        app.loggedIn(User(7, "angler", "钓友", "1"))
        // loggedIn is observed through MainVm's current user, so the test waits until that
        // LiveData holds the user before tapping gated buttons.
        waitUntil("login") { ViewModelProvider(activity)[MainVm::class.java].currentUser().value != null }
        tap("积分兑换")
        assertEquals(1, opened<CheckInFragment>().size)
        tap("发钓点")
        assertEquals(PlacePublishActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap("晒鱼货")
        assertEquals(1, opened<HarvestFragment>().size)
        tap("钓鱼说说")
        assertEquals(1, opened<MomentFragment>().size)
        // 新手指南 opens a list titled 新手百科; both lists stay open in tap order, as the next check
        // shows.
        tap("新手指南")
        tap("鱼类百科")
        assertEquals(listOf("新手百科", "鱼类百科"), opened<ArticleListFragment>().map { it.binding.localArticlesTitle.text })
        listOf("拍照识鱼", "识动物", "识植物", "识果蔬", "拍照识车", "食物卡路里").forEach { tap(it) }
        // The six identify buttons each open their own IdentifyFragment, with type 0 to 5 in the
        // order tapped.
        assertEquals(listOf(0, 1, 2, 3, 4, 5), opened<IdentifyFragment>().map { it.type })
    }

    @Test
    fun theCompassTurnsWithTheOrientationSensorUntilClosed() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // The compass needs an orientation sensor to listen to, so one is registered with the
        // shadow SensorManager before the dialog opens.
        val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        sensors.addSensor(orientation)
        app.updateCoord(Coordinate(altitude = 43.216))
        tap("指南针")
        val dialog = ShadowDialog.getLatestDialog()
        // Opening the compass registers exactly one listener, which the dismissal must remove
        // again.
        assertEquals(1, sensors.listeners.size)
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, floatArrayOf(89.6f, 0f, 0f)).build())
        // The header shows 43.216 as 43.22 and the 89.6 reading as 90.0.
        assertEquals("海拔：43.22米，方位角: 90.0 °", dialog.findViewById<TextView>(R.id.home_compass_header).text)
        // The dial ends turned against the heading: its right edge goes to the top.
        val turn = dialog.findViewById<ImageView>(R.id.home_compass_image).animation as RotateAnimation
        // The view and parent are 100 × 100; one step at 0 ms starts the animation and one at 1000
        // ms reads its final matrix.
        val end = Transformation().also { turn.initialize(100, 100, 100, 100); turn.getTransformation(0, it); turn.getTransformation(1000, it) }
        // Maps the midpoint of the right edge, (100, 50); about a centre pivot it lands at (50,
        // 0), the top centre, a quarter turn against the 90° heading.
        val edge = floatArrayOf(100f, 50f).also { end.matrix.mapPoints(it) }
        assertEquals(50f, edge[0], 0.01f)
        assertEquals(0f, edge[1], 0.01f)
        dialog.dismiss()
        shadowOf(activity.mainLooper).idle()
        // Dismissing the dialog must unregister the listener, otherwise the sensor would keep
        // reporting to a closed compass.
        assertTrue(sensors.listeners.isEmpty())
    }
}
