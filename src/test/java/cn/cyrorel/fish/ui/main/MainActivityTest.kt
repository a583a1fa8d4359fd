/*
 * Starts the real FishApplication and MainActivity under Robolectric and checks what the main
 * screen does on its own: its bottom tabs and fab, the privacy sheet shown until agreed, the login
 * and logout broadcasts reaching MainVm, and a location fix turning into a coordinate and a named
 * district. Helpers build the activity, fetch its MainVm and find the one visible tab fragment;
 * tests that need the looper drained or async work finished idle it or wait explicitly.
 */
package cn.cyrorel.fish.ui.main

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.IntentAction
import cn.cyrorel.fish.IntentExtraName
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.ui.near.NearFragment
import cn.cyrorel.fish.ui.weather.WeatherFragment
import cn.cyrorel.fish.waitUntil

import com.google.android.material.bottomnavigation.BottomNavigationView

import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The start: the real FishApplication and MainActivity, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The application object Robolectric created for this test, read for the policy flag and the
     * coordinate.
     */
    private lateinit var app: FishApplication

    @Before
    fun setUp() {
        TestServers.start()
        app = RuntimeEnvironment.getApplication() as FishApplication
    }

    /**
     * Each call builds a new activity through its full setup lifecycle, so calling it twice gives
     * two independent starts.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * ViewModelProvider scoped to the activity returns the same MainVm instance the activity uses,
     * so the tests read its live state.
     */
    private fun MainActivity.vm() = ViewModelProvider(this)[MainVm::class.java]

    /**
     * Null when no fragment in nav_host is visible or when more than one is, so a test fails if
     * hiding the old tab did not happen.
     */
    private fun MainActivity.shownTab(): Fragment? =
        supportFragmentManager.fragments.singleOrNull { it.id == R.id.nav_host && !it.isHidden }

    @Test
    fun startsToTheMainScreenWithItsTabs() {
        val activity = start()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        val ids = (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId }
        // Order matters: the five ids must appear in exactly this menu order.
        assertEquals(
            listOf(R.id.navigation_home, R.id.navigation_weather, R.id.navigation_near, R.id.navigation_zone, R.id.navigation_person),
            ids
        )
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab).visibility)
    }

    @Test
    fun switchingTabsShowsTheChosenFragmentAndHidesTheOthers() {
        val activity = start()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        val fab = activity.findViewById<View>(R.id.fab)
        nav.selectedItemId = R.id.navigation_weather
        // Selecting a tab posts the fragment transaction, so the looper is drained before the
        // shown fragment is checked.
        shadowOf(activity.mainLooper).idle()
        assertTrue(activity.shownTab() is WeatherFragment)
        // While the weather tab is shown, the fab must be gone.
        assertEquals(View.GONE, fab.visibility)
        nav.selectedItemId = R.id.navigation_near
        shadowOf(activity.mainLooper).idle()
        assertTrue(activity.shownTab() is NearFragment)
        // The weather tab hides the fab only while it is shown.
        assertEquals(View.VISIBLE, fab.visibility)
    }

    @Test
    fun privacySheetOnFirstStartRecordsTheAgreement() {
        // A fresh application has no recorded agreement, which is what makes the sheet appear on
        // this first start.
        assertFalse(app.policyAgreed())
        val activity = start()
        // The sheet is added after setup, so the looper is drained before it is looked up by tag.
        shadowOf(activity.mainLooper).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(PolicySheet.TAG) as PolicySheet
        sheet.requireDialog().findViewById<Button>(R.id.policy_agree).performClick()
        // Drained again so the dismissal is done before both the flag and the missing sheet are
        // checked.
        shadowOf(activity.mainLooper).idle()
        assertTrue(app.policyAgreed())
        assertTrue(activity.supportFragmentManager.findFragmentByTag(PolicySheet.TAG) == null)
        // Agreed once, the next start shows no sheet.
        val again = start()
        shadowOf(again.mainLooper).idle()
        assertTrue(again.supportFragmentManager.findFragmentByTag(PolicySheet.TAG) == null)
    }

    @Test
    fun loginAndLogoutBroadcastsReachMainVm() {
        val activity = start()
        val user = User(7, "angler", "钓友", "1")
        // Sent through the app-wide LocalBroadcastManager, the same channel MainVm is expected to
        // listen on.
        LocalBroadcastManager.getInstance(app)
            .sendBroadcast(Intent(IntentAction.USER_LOGGED_IN).putExtra(IntentExtraName.USER, user))
        // Delivery and the LiveData update happen asynchronously, so the test polls until the user
        // appears.
        waitUntil("user") { activity.vm().currentUser().value == user }
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(IntentAction.USER_LOGOUT))
        // A logout broadcast must clear the current user back to null.
        waitUntil("logout") { activity.vm().currentUser().value == null }
    }

    /** The device's geocoder: it knows one district. */
    @Implements(Geocoder::class)
    class DistrictGeocoder {
        /**
         * Echoes back the queried coordinate as one address with a fixed province and district,
         * ignoring maxResults.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).also {
                it.latitude = latitude; it.longitude = longitude; it.adminArea = "北京市"; it.subLocality = "东城区"
            })
    }

    @Test
    @Config(shadows = [DistrictGeocoder::class])
    fun aLocationFixBecomesTheCurrentCoordinateAndLocation() {
        // Without both location permissions the app would not receive the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = start()
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9; longitude = 116.4; time = System.currentTimeMillis()
        }
        // Delivers the fix through the shadowed LocationManager, as a real provider update would.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        waitUntil("coordinate") { activity.vm().currentCoord().value != null }
        assertEquals(116.4, activity.vm().currentCoord().value!!.longitude, 1e-9)
        // The fix must also be stored on the application, not only in MainVm.
        assertNotNull(app.getCoord())
        waitUntil("location") { activity.vm().currentLocation().value != null }
        // The district comes from the shadow geocoder's subLocality, so this proves the address
        // lookup ran on the fix.
        assertEquals("东城区", activity.vm().currentLocation().value!!.district)
    }
}
