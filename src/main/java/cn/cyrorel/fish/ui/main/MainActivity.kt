/*
 * Hosts the bottom-navigation tabs and gathers app-wide state into MainVm. It takes the signed-in
 * user and the weather-city flag from local broadcasts, network availability from the connectivity
 * callback, and coordinates plus a reverse-geocoded place from location updates. Tabs are created
 * lazily by newTab and kept alive by switchTab. The receiver, the network callback and the
 * location listener are registered in onCreate and removed in onDestroy. It also exposes setFab,
 * requestLocationUpdates and closeImm.
 */
package cn.cyrorel.fish.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.cyrorel.fish.Coordinate
import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.IntentAction
import cn.cyrorel.fish.IntentExtraName
import cn.cyrorel.fish.PermissionRequestCode
import cn.cyrorel.fish.R
import cn.cyrorel.fish.databinding.MainActivityBinding
import cn.cyrorel.fish.databinding.MainBottomSheetsBinding
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.manager.FishLocationManager
import cn.cyrorel.fish.manager.GeoUtil
import cn.cyrorel.fish.ui.home.HomeFragment
import cn.cyrorel.fish.ui.home.place.PlacePublishActivity
import cn.cyrorel.fish.ui.near.NearFragment
import cn.cyrorel.fish.ui.person.LoginPhoneDialog
import cn.cyrorel.fish.ui.person.PersonFragment
import cn.cyrorel.fish.ui.timeline.TimelineFragment
import cn.cyrorel.fish.ui.weather.WeatherFragment
import cn.cyrorel.fish.util.Device

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    private lateinit var binding: MainActivityBinding
    /**
     * Scoped to this activity, so it outlives configuration changes.
     */
    private val mainVm: MainVm by viewModels()
    /**
     * The cast assumes the application class is FishApplication.
     */
    private val fishApplication: FishApplication get() = application as FishApplication

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Both actions carry the new User as a serializable extra; if the extra is
                // missing, null is passed, the same as a logout.
                IntentAction.USER_LOGGED_IN, IntentAction.USER_UPDATE -> mainVm.updateUser(
                    IntentCompat.getSerializableExtra(intent, IntentExtraName.USER, User::class.java)
                )
                IntentAction.USER_LOGOUT -> mainVm.updateUser(null)
                IntentAction.WEATHER_CITY_INIT -> mainVm.qWeatherInitialized.postValue(true)
            }
        }
    }

    /**
     * These callbacks arrive off the main thread, hence postValue rather than setValue.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainVm.netAvailable.postValue(true)
        }

        override fun onLost(network: Network) {
            mainVm.netAvailable.postValue(false)
        }
    }

    /**
     * Stored once, so that the same instance can be removed in onDestroy.
     */
    private val locationListener = LocationListener { onLocation(it) }

    /**
     * One entry per bottom tab; a tab without an entry cannot be selected.
     */
    private fun newTab(itemId: Int): Fragment? = when (itemId) {
        R.id.navigation_home -> HomeFragment()
        R.id.navigation_weather -> WeatherFragment()
        R.id.navigation_near -> NearFragment()
        R.id.navigation_zone -> TimelineFragment()
        R.id.navigation_person -> PersonFragment()
        else -> null
    }

    /**
     * Tabs are added once and then only shown or hidden, so each keeps its state.
     */
    private fun switchTab(itemId: Int): Boolean {
        // The tag ties each tab to its menu item id, so the fragment is found again after the
        // activity is recreated.
        val tag = "tab_$itemId"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment == null) {
            // An unknown item returns false before commit, so nothing is added and the navigation
            // view does not select it.
            transaction.add(R.id.nav_host, newTab(itemId) ?: return false, tag)
        } else {
            transaction.show(fragment)
        }
        // Hides every other fragment in nav_host, including ones restored after recreation.
        supportFragmentManager.fragments
            .filter { it.id == R.id.nav_host && it.tag != tag }
            .forEach { transaction.hide(it) }
        transaction.commit()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Seeds the user from the application before any broadcast can arrive.
        mainVm.updateUser(fishApplication.getCurrentUser())
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            addAction(IntentAction.USER_LOGGED_IN)
            addAction(IntentAction.USER_UPDATE)
            addAction(IntentAction.USER_LOGOUT)
            addAction(IntentAction.WEATHER_CITY_INIT)
        })
        // The city list may have been parsed before the receiver existed.
        if (fishApplication.qWeatherInitialized) mainVm.qWeatherInitialized.postValue(true)

        val connectivity = getSystemService(ConnectivityManager::class.java)
        // activeNetwork is null when there is no default network, so the value starts false until
        // onAvailable fires.
        mainVm.netAvailable.postValue(connectivity.activeNetwork != null)
        connectivity.registerDefaultNetworkCallback(networkCallback)

        binding.navView.setOnItemSelectedListener { switchTab(it.itemId) }
        binding.fab.setOnClickListener { showBottomSheets() }
        // Only on a fresh start: after recreation the fragment manager restores the tabs, and the
        // policy sheet is not offered again.
        if (savedInstanceState == null) {
            switchTab(binding.navView.selectedItemId)
            if (!fishApplication.policyAgreed()) PolicySheet.show(supportFragmentManager)
        }
        // Runs on every create; without permission it returns without asking.
        requestLocationUpdates()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        FishLocationManager.removeUpdates(this, locationListener)
        super.onDestroy()
    }

    fun setFab(show: Boolean) {
        binding.fab.isVisible = show
    }

    private fun showBottomSheets() {
        val dialog = BottomSheetDialog(this)
        val sheets = MainBottomSheetsBinding.inflate(layoutInflater)
        sheets.mainLocate.setOnClickListener {
            dialog.dismiss()
            // The locate button is where the permission is requested; the answer comes back in
            // onRequestPermissionsResult.
            if (hasLocationPermission()) requestLocationUpdates() else FishLocationManager.requestPermission(this)
        }
        sheets.mainPublishPlace.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, PlacePublishActivity::class.java))
        }
        dialog.setContentView(sheets.root)
        dialog.show()
    }

    private fun hasLocationPermission() =
        FishLocationManager.checkFinePermission(this) || FishLocationManager.checkCoarsePermission(this)

    /**
     * Does nothing without a location permission; asking is left to the callers, so screens that
     * call this on every resume never loop on the permission dialog.
     */
    fun requestLocationUpdates() {
        if (!hasLocationPermission()) return
        // A last known fix is reported at once, before the GPS or network providers deliver new
        // ones.
        FishLocationManager.getLastKnownLocation(this)?.let { onLocation(it) }
        // Both providers feed the same listener, so whichever reports last sets the current
        // coordinate.
        FishLocationManager.requestGpsLocationUpdates(this, locationListener)
        FishLocationManager.requestNetworkLocationUpdates(this, locationListener)
    }

    private fun onLocation(location: Location) {
        val coord = Coordinate(location.longitude, location.latitude, location.altitude, location.time)
        mainVm.updateCurrentCoord(coord)
        // The coordinate goes both to MainVm for the screens and to the application.
        fishApplication.updateCoord(coord)
        // Reverse geocoding blocks, so it runs off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result leaves the previously stored location in place.
            GeoUtil.getLocation(location.longitude, location.latitude, this@MainActivity)
                ?.let { mainVm.updateCurrentLocation(it) }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Returns when nothing was granted, e.g. an empty array from a cancelled request. A single
        // granted entry is enough, so coarse access without fine still starts updates.
        if (grantResults.none { it == PackageManager.PERMISSION_GRANTED }) return
        when (requestCode) {
            PermissionRequestCode.REQUEST_LOCATION_PERMISSION -> requestLocationUpdates()
            // The number reaches the phone-login dialog only if that dialog is still attached
            // under its tag.
            PermissionRequestCode.READ_PHONE_NUMBERS -> Device.phoneNumber(this)?.let { phone ->
                (supportFragmentManager.findFragmentByTag(LoginPhoneDialog.TAG) as? LoginPhoneDialog)
                    ?.setPhone(phone)
            }
        }
    }

    fun closeImm() {
        val focus = currentFocus
        // Only an EditText focus is handled; with any other view focused, the keyboard is left as
        // it is.
        if (focus is EditText) {
            focus.clearFocus()
            val imm = getSystemService(InputMethodManager::class.java)
            // The IME is asked to hide only while it is active.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(focus.windowToken, 0)
            }
        }
    }
}
