/*
 * Runs MainActivity's weather tab under Robolectric against TestServers. It checks the date,
 * place, current conditions, hourly and daily lists, the fish-index wave, the background and snow
 * effect, and the permission and location-settings banners. Location comes from simulated GPS
 * fixes made by fix; the BeijingGeocoder shadow maps each fix to a Beijing district by longitude.
 * Weather requests carry a city id that the backend records, so weatherIds() shows how many loads
 * happened and for which place. Tests read or push weather through the activity's MainVm, and use
 * reflection for WaveProgressView.progress and WeatherFragment.lastUpdateTime. Policy and
 * permissions are set before startOnWeatherTab.
 */
package cn.cyrorel.fish.ui.weather

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.TransitionDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.thirdparty.NowByIdData
import cn.cyrorel.fish.remote.thirdparty.QWeatherService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainVm
import cn.cyrorel.fish.ui.main.PolicySheet
import cn.cyrorel.fish.waitUntil
import cn.cyrorel.fish.weather.effects.EffectSnow2Drawable
import cn.cyrorel.fish.weather.utils.IconUtils
import cn.cyrorel.fish.weather.utils.WeatherUtil

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nlf.calendar.Lunar

import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.Buffer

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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The weather tab of MainActivity against the stand-in backend, and the rules it rests on.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {
    private lateinit var app: FishApplication
    /**
     * JUnit makes a new instance per test, so the fix count starts at zero in each test.
     */
    private var fixes = 0

    @Before
    fun setUp() {
        TestServers.start()
        app = RuntimeEnvironment.getApplication() as FishApplication
    }

    /** The device's geocoder: Beijing, with the district picked by longitude. */
    @Implements(Geocoder::class)
    class BeijingGeocoder {
        /**
         * Replaces Geocoder.getFromLocation with one Chinese-locale address. The district bands
         * run <116.35 海淀区, <116.402 东城区, <116.45 西城区, else 朝阳区. For example, 116.405 gives 西城区 and
         * 116.300 gives 海淀区.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).also {
                it.latitude = latitude; it.longitude = longitude; it.adminArea = "北京市"; it.locality = "北京市"
                it.subLocality = when {
                    longitude < 116.35 -> "海淀区"
                    longitude < 116.402 -> "东城区"
                    longitude < 116.45 -> "西城区"
                    else -> "朝阳区"
                }
            })
    }

    private fun startOnWeatherTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the item switches tabs like a tap. Idling runs the fragment transaction it
        // posts.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_weather
        shadowOf(activity.mainLooper).idle()
        return activity
    }

    private fun MainActivity.weather() =
        supportFragmentManager.findFragmentByTag("tab_${R.id.navigation_weather}") as WeatherFragment

    /**
     * ViewModelProvider(this) returns the activity-scoped MainVm held by this activity's
     * ViewModelStore.
     */
    private fun MainActivity.vm() = ViewModelProvider(this)[MainVm::class.java]

    private fun MainActivity.text(id: Int) = weather().requireView().findViewById<TextView>(id).text.toString()

    private fun <T : View> MainActivity.view(id: Int): T = weather().requireView().findViewById(id)

    /** A GPS fix; each one a few minutes after the last, so the location manager passes it on. */
    private fun fix(longitude: Double) {
        // The count is raised before use, so the first fix is stamped at 180 s and each later one
        // 180_000_000_000 ns (three minutes) after the previous.
        fixes++
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.9; this.longitude = longitude; time = System.currentTimeMillis()
                elapsedRealtimeNanos = fixes * 180_000_000_000L
            })
    }

    /**
     * Collects TextView texts depth first. Buttons are TextViews, so their labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * progress is private, so it is read by reflection. Renaming the field breaks this helper.
     */
    private fun wave(activity: MainActivity): Int =
        WaveProgressView::class.java.getDeclaredField("progress").apply { isAccessible = true }
            .getInt(activity.view<WaveProgressView>(R.id.wf_wave))

    @Test
    @Config(shadows = [BeijingGeocoder::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withALocationTheTabShowsDatePlaceNowHoursDaysWaveAndBackground() {
        app.agreedPolicy()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = startOnWeatherTab()
        val calendar = Calendar.getInstance()
        val lunar = Lunar.fromDate(calendar.time)
        // Calendar months start at 0, hence the +1. The second line is the lunar date from the
        // same Lunar library call.
        assertEquals(
            "${calendar[Calendar.YEAR]} 年 ${calendar[Calendar.MONTH] + 1} 月 ${calendar[Calendar.DAY_OF_MONTH]} 日\n" +
                "${lunar.yearInGanZhi}年 ${lunar.monthInChinese}月${lunar.dayInChinese}日",
            activity.text(R.id.wf_date)
        )
        fix(116.40)
        val daily = activity.view<RecyclerView>(R.id.wf_daily)
        waitUntil("weather") {
            // itemCount > 1 because the daily list holds its footer even with no days.
            activity.vm().weatherNow() != null && activity.vm().weatherHourly() != null && daily.adapter!!.itemCount > 1
        }
        shadowOf(activity.mainLooper).idle()
        // The window draws with the first weather's background fading in.
        val screen = activity.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        assertEquals("北京市 东城区", activity.text(R.id.wf_location))
        // The last three recorded requests all used the id that the city lookup gives for 东城区.
        assertTrue(TestServers.backend.weatherIds().takeLast(3).all { it == "101011600" })

        val now = activity.vm().weatherNow()!!
        assertEquals("${now.temp}°C", activity.text(R.id.wf_temp))
        assertEquals("${now.text} ${now.windDir} ${now.windScale} 级", activity.text(R.id.wf_overview))
        val compose = activity.view<RecyclerView>(R.id.wf_compose)
        assertEquals(
            listOf("风速" to "${now.windSpeed}km/h", "湿度" to "${now.humidity}%", "大气压" to "${now.pressure}",
                "能见度" to "${now.vis}公里", "体感温度" to "${now.feelsLike}°C", "云量" to "${now.cloud}%",
                "露点温度" to "${now.dew}°C", "过去1小时降水量" to "${now.precip}mm"),
            (compose.adapter as WeatherComposeAdapter).items
        )
        // The compose items are also checked in the rendered rows, not only in the adapter.
        assertTrue(texts(compose).containsAll(listOf("风速", "${now.windSpeed}km/h")))

        val hours = activity.vm().weatherHourly()!!
        assertEquals(24, activity.view<RecyclerView>(R.id.wf_hourly).adapter!!.itemCount)
        assertTrue(texts(activity.view(R.id.wf_hourly)).containsAll(listOf("${hours[0].hour} 时", "${hours[0].temp} °C")))

        // Three days and the footer; each day's bar spans its share of the three days' range.
        assertEquals(4, daily.adapter!!.itemCount)
        val days = activity.vm().weatherDaily()!!.take(3)
        // Each bar's width share is (max − min) / range. For example, with a three-day range of
        // 18–30 (range 12), a day of 20–28 gets 8/12 ≈ 0.6667.
        val range = days.maxOf { it.tempMax } - days.minOf { it.tempMin }
        assertTrue(texts(daily).containsAll(listOf("今天", "明天", days[0].textDay)))
        for (i in 0 until 3) {
            val bar = daily.getChildAt(i).findViewById<View>(R.id.wda_temp_bar)
            assertEquals((days[i].tempMax - days[i].tempMin) / range,
                (bar.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth, 1e-4f)
        }
        val more = daily.getChildAt(3).findViewById<Button>(R.id.wda_load_more)
        more.performClick()
        shadowOf(activity.mainLooper).idle()
        // The expanded list has 8 items and hides its load-more button.
        assertEquals(8, daily.adapter!!.itemCount)
        assertEquals(View.GONE, more.visibility)
        // A forecast with no days leaves the footer alone.
        (daily.adapter as WeatherDailyAdapter).refresh(emptyList())
        // Refreshing with no days leaves only the footer.
        assertEquals(1, daily.adapter!!.itemCount)

        assertTrue(wave(activity) in 1..100)
        // The icon code maps to a category. Layer 1 of the TransitionDrawable is the background
        // being faded in.
        val category = WeatherUtil.convert(now.icon.toInt())
        val bg = activity.view<ImageView>(R.id.wf_bg).drawable as TransitionDrawable
        assertEquals(IconUtils.getBg(app, category), shadowOf(bg.getDrawable(1)).createdFromResId)
        // The effect drawable is set only for categories 6 and 61.
        assertEquals(category == 6 || category == 61, activity.view<ImageView>(R.id.wf_effect).drawable != null)
    }

    /**
     * Only icon, temperature, humidity, wind speed and pressure vary; every other field is fixed.
     */
    private fun now(icon: String, temp: Float, humidity: Int, windSpeed: Int, pressure: Int) =
        NowByIdData("", temp, temp, icon, "", 0f, "北风", 2, windSpeed, humidity, 0, pressure, 10, 50, 5)

    @Test
    fun fishIndexWeighsTemperatureHumidityWindAndPressureBands() {
        app.agreedPolicy()
        val activity = startOnWeatherTab()
        // Without a location the winter factor takes latitude 30.
        val season = when (Calendar.getInstance()[Calendar.MONTH] + 1) {
            12, 1, 2 -> 0.8
            4, 5, 9, 10, 11 -> 1.01
            else -> 1.0
        }
        // The weighted sum before the season factor, for each case.
        val cases = listOf(
            now("100", 20f, 50, 10, 1015) to 9.8,
            now("100", 39f, 50, 10, 1015) to 8.0,  // above 38 wins over above 35
            now("100", 36f, 50, 10, 1015) to 8.3,
            now("100", -5f, 50, 10, 1015) to 7.7,
            now("100", 20f, 81, 10, 1015) to 8.2,
            now("100", 20f, 61, 10, 1015) to 9.0,
            now("100", 20f, 50, 4, 1015) to 8.3,
            now("100", 20f, 50, 5, 1015) to 9.8,  // 5 already counts as the best wind
            now("100", 20f, 50, 16, 1015) to 9.2,
            now("100", 20f, 50, 60, 1015) to 7.1,
            now("100", 20f, 50, 10, 1020) to 10.0,
            now("100", 20f, 50, 10, 950) to 9.0,
        )
        for ((weather, sum) in cases) {
            activity.vm().updateWeatherNow(weather)
            shadowOf(activity.mainLooper).idle()
            // The message is the data class's toString, which identifies the failing case.
            assertEquals("$weather", ((sum * season).coerceAtMost(10.0) * 10).roundToInt(), wave(activity))
        }
    }

    @Test
    fun weatherCodeChoosesTheBackgroundAndTheSnowEffect() {
        app.agreedPolicy()
        val activity = startOnWeatherTab()
        val bg = activity.view<ImageView>(R.id.wf_bg)
        val effect = activity.view<ImageView>(R.id.wf_effect)
        // code -> category: 100 sunny, 305 light rain (bg_4), 499 snow, 401 heavy snow
        for ((code, category) in listOf("100" to 1, "305" to 40, "499" to 6, "401" to 61)) {
            activity.vm().updateWeatherNow(now(code, 20f, 50, 10, 1015))
            shadowOf(activity.mainLooper).idle()
            val shown = (bg.drawable as TransitionDrawable).getDrawable(1)
            assertEquals(code, IconUtils.getBg(app, category), shadowOf(shown).createdFromResId)
            val snow = effect.drawable as EffectSnow2Drawable?
            assertEquals(code, if (category == 6) 0 else if (category == 61) 2 else null, snow?.type)
        }
        // Laid out with no height, the snow has no room for flakes.
        val snow = effect.drawable as EffectSnow2Drawable
        // With zero height, setting bounds creates no flakes.
        snow.bounds = Rect(0, 0, 360, 0)
        assertTrue(snow.rainList.isEmpty())
    }

    @Test
    fun cityIdIsLookedUpByDistrictThenCityAndAnUnknownPlaceSendsNothing() {
        // Callbacks arrive on OkHttp threads, hence the concurrent map.
        val sent = ConcurrentHashMap<String, String>()
        for ((city, district) in listOf("杭州市" to "西湖区", "北京市" to "东城区", "北京市" to "亦庄")) {
            QWeatherService.nowByID(app, city, district, object : Callback {
                override fun onFailure(call: Call, e: IOException) = Unit
                override fun onResponse(call: Call, response: Response) {
                    response.close()
                    // The sent request body is read back from the call, which shows the id that
                    // was chosen.
                    sent[district] = Buffer().also { call.request().body!!.writeTo(it) }.readUtf8()
                }
            })
        }
        // Only two of the three lookups send a request, so the test waits for two replies.
        waitUntil("replies") { sent.size >= 2 }
        assertEquals("{\"locationId\":\"101011600\"}", sent["东城区"])
        // 亦庄 is not a known district, so the lookup falls back to the city's id.
        assertEquals("{\"locationId\":\"101010100\"}", sent["亦庄"])
        // An unknown city sends no request at all, so no reply is recorded for 西湖区.
        assertNull(sent["西湖区"])
    }

    @Test
    @Config(shadows = [BeijingGeocoder::class])
    fun reloadsAMinuteAfterTheLastLoadOrAKilometreFromIt() {
        app.agreedPolicy()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = startOnWeatherTab()
        // The backend keeps ids from earlier tests, so only those recorded after this point are
        // compared.
        val before = TestServers.backend.weatherIds().size
        // A move is done once the location label ends with the district the shadow geocoder gives.
        fun moveTo(longitude: Double, district: String) {
            fix(longitude)
            waitUntil(district) { activity.text(R.id.wf_location).endsWith(district) }
        }
        moveTo(116.400, "东城区")
        // 430 m away within the minute: no reload.
        moveTo(116.405, "西城区")
        // A minute later at the same place: reload.
        WeatherFragment::class.java.getDeclaredField("lastUpdateTime").apply { isAccessible = true }
            .setLong(activity.weather(), System.currentTimeMillis() - 61_000)
        moveTo(116.406, "西城区")
        // Each load sends three requests, so three 西城区 ids mark one completed reload.
        waitUntil("reload") { TestServers.backend.weatherIds().count { it == "101011700" } == 3 }
        // 8.5 km away within the minute: reload.
        moveTo(116.300, "海淀区")
        waitUntil("reload") { TestServers.backend.weatherIds().count { it == "101010200" } == 3 }
        // Three loads of three requests each. The 116.405 fix added none, so every 西城区 id comes
        // from the reload forced at 116.406.
        assertEquals(
            listOf("101010200", "101010200", "101010200", "101011600", "101011600", "101011600", "101011700", "101011700", "101011700"),
            TestServers.backend.weatherIds().drop(before).sorted()
        )
    }

    @Test
    fun withoutPermissionTheBannerOpensAppSettingsAndPermissionIsAskedOnceAfterThePolicy() {
        val first = startOnWeatherTab()
        // Before the policy is agreed, no permission is requested and the policy sheet is showing.
        assertNull(shadowOf(first).lastRequestedPermission)
        val sheet = first.supportFragmentManager.findFragmentByTag(PolicySheet.TAG) as PolicySheet
        // Agreeing to the policy stores the choice for the activities started afterwards.
        sheet.requireDialog().findViewById<Button>(R.id.policy_agree).performClick()
        shadowOf(first.mainLooper).idle()

        // This start asks for location permission. Since it is not granted, the permission banner
        // shows.
        val activity = startOnWeatherTab()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions
            .contains(Manifest.permission.ACCESS_FINE_LOCATION))
        val banner = activity.view<TextView>(R.id.tv_no_location_Permission)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.GONE, activity.view<TextView>(R.id.tv_no_location_enable).visibility)
        banner.performClick()
        // The banner starts the app-details settings screen for this package.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:cn.cyrorel.fish", settings.dataString)

        // A further start asks nothing: the permission is requested only once.
        assertNull(shadowOf(startOnWeatherTab()).lastRequestedPermission)
    }

    @Test
    fun withLocationOffTheBannerOpensLocationSettings() {
        app.agreedPolicy()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // With both providers off, only the location-off banner shows, not the permission one.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val activity = startOnWeatherTab()
        val banner = activity.view<TextView>(R.id.tv_no_location_enable)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.GONE, activity.view<TextView>(R.id.tv_no_location_Permission).visibility)
        banner.performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
