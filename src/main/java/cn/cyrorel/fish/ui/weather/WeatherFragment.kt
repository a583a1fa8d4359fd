/*
 * Shows current conditions, an hourly strip, a daily list and a fish activity score for the
 * location held by the main view model. Each location update reaches load, which throttles by time
 * and distance and then sends three weather requests. Each callback parses its JSON, ignores any
 * non-success code, stores the data in the view model and posts view updates through
 * lifecycleScope. The weatherNow observer then recomputes the score for the wave view and swaps
 * the background. The last-load fields and currentCode are shared across these calls, and
 * onCreateView must build the binding and adapters before any refresh runs.
 */
package cn.cyrorel.fish.ui.weather

import android.annotation.SuppressLint
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lunar.LunarCalendar

import cn.cyrorel.fish.databinding.WeatherFragmentBinding
import cn.cyrorel.fish.db.entity.UserLocation
import cn.cyrorel.fish.manager.DistanceCalculator
import cn.cyrorel.fish.manager.FishLocationManager
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.thirdparty.Daily
import cn.cyrorel.fish.remote.thirdparty.DailyByIdResp
import cn.cyrorel.fish.remote.thirdparty.Hourly
import cn.cyrorel.fish.remote.thirdparty.HourlyByIdResp
import cn.cyrorel.fish.remote.thirdparty.NowByIdData
import cn.cyrorel.fish.remote.thirdparty.NowByIdResp
import cn.cyrorel.fish.remote.thirdparty.QWeatherService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.util.StatusBarUtil
import cn.cyrorel.fish.util.TimeUtil
import cn.cyrorel.fish.weather.EffectUtil
import cn.cyrorel.fish.weather.utils.IconUtils

import java.util.Calendar

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

import okhttp3.Call

class WeatherFragment : Fragment(), MainActivityAware {

    companion object {
        const val TAG = "WeatherFragment"
    }

    /**
     * Created in onCreateView; the refresh methods, onResume and onDetach all read it, so none of
     * them may run before the view is built.
     */
    private lateinit var binding: WeatherFragmentBinding

    /**
     * Time and position of the last load that sent requests, written by load before the requests
     * go out and compared by checkFrequency.
     */
    private var lastUpdateTime: Long = 0
    private var lastUpdateLatitude: Double = 0.0
    private var lastUpdateLongitude: Double = 0.0

    /**
     * Converted code of the background last applied; changeBg returns early for the same code, so
     * repeated weather updates or onResume do not restart the fade.
     */
    private var currentCode: String = ""

    /**
     * Shows the 0 to 100 score from computeFishIndex.
     */
    private lateinit var wave: WaveProgressView

    private lateinit var compose: RecyclerView
    private lateinit var composeAdapter: WeatherComposeAdapter
    private lateinit var hourly: RecyclerView
    private lateinit var hourlyAdapter: WeatherHourlyAdapter
    private lateinit var daily: RecyclerView
    private lateinit var dailyAdapter: WeatherDailyAdapter

    /**
     * Both lookups parse code back to Int, so it must be the decimal string built from convert's
     * result.
     */
    private fun changeBg(code: String) {
        if (currentCode == code) {
            return
        }
        currentCode = code
        val bg = IconUtils.getBg(requireContext(), code.toInt())
        val backgrounds = arrayOf(
            binding.wfBg.drawable,
            ResourcesCompat.getDrawable(resources, bg, null)
        )
        // The transition starts only when the new background resolved. It fades from the current
        // image, the default background on the first call.
        backgrounds[1]?.let {
            val transition = TransitionDrawable(backgrounds)
            binding.wfBg.setImageDrawable(transition)
            transition.isCrossFadeEnabled = true
            transition.startTransition(1000)
        }
        // The effect is replaced on every new code, even when the background drawable did not
        // resolve; onResume starts it and onDetach stops it as an Animatable.
        val effect = EffectUtil.getEffect(requireContext(), code.toInt())
        binding.wfEffect.setImageDrawable(effect)
    }

    /**
     * Returns true when the load should be skipped and false when requests should go out.
     */
    private fun checkFrequency(longitude: Double, latitude: Double): Boolean {
        // Skips a reload only when less than one minute has passed since the last load and the new
        // point is within 1000 m of it; either a minute or a kilometre lets a new request go out.
        if (TimeUtil.minuteInterval(lastUpdateTime, System.currentTimeMillis()) >= 1) {
            return false
        }
        val distance = DistanceCalculator.computeM(
            latitude, longitude,
            lastUpdateLatitude, lastUpdateLongitude
        )
        if (distance < 1000) {
            return true
        }
        return false
    }

    /*
       鱼类活跃度指数 [0 ~ 100]
       气温、湿度、风速、气压加权求和, 再乘以日期系数
    */
    private fun computeFishIndex(): Int {
        // Without current weather in the view model the score falls back to 75.
        val weather = mainVm().weatherNow() ?: return 75

        // Fixed at 1.0, so the weather type never changes the score.
        val weatherTypeDegree = 1.0

        // Order matters: the cold cases are tested first, then the hot ones from the highest
        // threshold down, so 39 falls to the > 38 branch and scores 4.0, while anything from 10 to
        // 30 scores 10.0.
        val waterTemperatureDegree = when {
            weather.temp < -10 -> 1.0
            weather.temp < 0 -> 3.0
            weather.temp < 5 -> 5.0
            weather.temp < 10 -> 6.0
            weather.temp > 40 -> 1.0
            weather.temp > 38 -> 4.0
            weather.temp > 35 -> 5.0
            weather.temp > 30 -> 7.0
            else -> 10.0
        }

        val humidityDegree = when {
            weather.humidity > 80 -> 2.0
            weather.humidity > 60 -> 6.0
            else -> 10.0
        }


        // Speeds from 5 to 30 are split by the inner when: 10 scores 10.0, 20 scores 8.0, 28
        // scores 7.0; above 30 and up to 50 scores 5.0.
        val windDegree = when {
            weather.windSpeed < 1 -> 1.0
            weather.windSpeed < 5 -> 5.0
            weather.windSpeed <= 30 -> when {
                weather.windSpeed > 25 -> 7.0
                weather.windSpeed > 15 -> 8.0
                else -> 10.0
            }

            weather.windSpeed <= 50 -> 5.0
            else -> 1.0
        }

        // Higher pressure scores higher, so 1015 scores 9.0 and anything from 1020 up scores 10.0.
        val pressureDegree = when {
            weather.pressure < 900 -> 1.0
            weather.pressure < 1000 -> 5.0
            weather.pressure < 1013 -> 7.0
            weather.pressure < 1020 -> 9.0
            else -> 10.0
        }

        val today = Calendar.getInstance()
        val month = today[Calendar.MONTH] + 1
        // In winter the factor drops as latitude rises; with no location the latitude defaults to
        // 30.0, which gives 0.8.
        val dateDegree = when (month) {
            12, 1, 2 -> {
                val latitude: Double = mainVm().currentLocation().value?.latitude ?: 30.0
                when {
                    latitude > 34.75 -> 0.6
                    latitude > 32.28 -> 0.7
                    latitude > 29.71 -> 0.8
                    else -> 1.0
                }
            }

            3 -> {
                val latitude: Double = mainVm().currentLocation().value?.latitude ?: 30.0
                if (latitude > 34.75) {
                    // North of 34.75, March scores 0.8 before the 15th and 1.01 from the 15th on.
                    1.0 * if (today[Calendar.DAY_OF_MONTH] < 15) 0.8 else 1.01
                } else {
                    1.0
                }
            }

            4, 5,
            9, 10, 11 -> 1.01

            else -> 1.0
        }

        // 实际比例
        val probability = 0.3 * waterTemperatureDegree +
                0.2 * humidityDegree +
                0.2 * pressureDegree +
                0.3 * windDegree

        // The weights add up to 1.0, so with the degree tables above the weighted sum stays
        // between 1.2 and 10.0 before the date factor.
        val degree = probability * weatherTypeDegree * dateDegree

        // Example: temp 20, humidity 50, wind 10 and pressure 1015 in June give 0.3*10 + 0.2*10 +
        // 0.2*9 + 0.3*10 = 9.8, so 98; the same in April gives 9.898 and 99. With every degree at
        // 10 and the 1.01 factor the product is 10.1, clamped to 10 and returned as 100.
        return (degree.coerceIn(0.0, 10.0) * 10).roundToInt()
    }

    /**
     * Maps an icon code to a smaller code used for the background and effect lookups. Branches are
     * tried in order, so the listed 4xx codes win over the range: 305 gives 40, 409 gives 61, 420
     * gives 6, and any code not listed gives 0.
     */
    private fun convert(code: Int): Int {
        when (code) {
            100, 150 -> return 1
            151, 152 -> return 2
            101, 102, 103, 153 -> return 2
            104, 154 -> return 3
            300,
            301, 306,
            313, 315, 350, 399 -> return 4

            305, 309, 314 -> return 40

            307, 308,
            310, 311, 312,
            316, 317, 318, 351 -> return 42

            302, 303, 304 -> return 5

            409 -> return 61

            401, 402, 403 -> return 61

            410 -> return 61

            in 400..457, 499 -> return 6

            500, 501, 509, 510, 514, 515 -> return 7

            502, 511, 512, 513 -> return 8

            in 503..508 -> return 9

            else -> return 0
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WeatherFragmentBinding.inflate(inflater, container, false)
        binding.wfBg.setImageResource(IconUtils.getDefaultBg())

        wave = binding.wfWave

        compose = binding.wfCompose
        // Each adapter starts empty; the request callbacks replace its items later.
        composeAdapter = WeatherComposeAdapter(emptyList())
        compose.adapter = composeAdapter
        compose.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.HORIZONTAL
        }


        hourly = binding.wfHourly
        hourlyAdapter = WeatherHourlyAdapter(emptyList())
        hourly.adapter = hourlyAdapter
        hourly.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        daily = binding.wfDaily
        dailyAdapter = WeatherDailyAdapter(emptyList())
        daily.adapter = dailyAdapter
        daily.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        // The daily adapter calls this to swap the three-day list for the full list kept in the
        // view model.
        dailyAdapter.loadMore = Runnable {
            moreDaily()
        }

        val calendar = Calendar.getInstance()
        val date = calendar[Calendar.DAY_OF_MONTH]
        val month: Int = calendar[Calendar.MONTH] + 1
        val year: Int = calendar[Calendar.YEAR]
        // The second line shows the Chinese year and lunar date from LunarCalendar for the same
        // moment as the first line.
        val lunarCalendar = LunarCalendar(calendar)
        val chinese = lunarCalendar.chineseYear()
        binding.wfDate.text = "$year 年 $month 月 $date 日\n${chinese}年 ${lunarCalendar}日"

        // Opens location settings only when neither GPS nor network location is on; otherwise the
        // tap does nothing.
        binding.tvNoLocationEnable.setOnClickListener {
            when {
                FishLocationManager.isGpsEnabled(requireContext()) -> Unit
                FishLocationManager.isNetworkEnabled(requireContext()) -> Unit
                else -> FishLocationManager.locateSettings(requireContext())
            }
        }
        // Opens the app's permission settings only when neither fine nor coarse permission is
        // held; otherwise the tap does nothing.
        binding.tvNoLocationPermission.setOnClickListener {
            when {
                FishLocationManager.checkFinePermission(requireContext()) -> Unit
                FishLocationManager.checkCoarsePermission(requireContext()) -> Unit
                else -> FishLocationManager.openAppPermissionSettings(requireContext())
            }
        }

        // 位置变化监听器
        mainVm().currentLocation().observe(viewLifecycleOwner) { location ->
            binding.tvNoLocationEnable.isVisible = false
            binding.tvNoLocationPermission.isVisible = false
            binding.wfLocation.text = location.region()
            // Every location update lands here, but load decides whether requests are actually
            // sent.
            load(location)
        }
        // 和风天气服务初始化监听器
        mainVm().qWeatherInitialized.observe(viewLifecycleOwner) {
            // A load before the service was ready sent nothing, so this one is not held back.
            lastUpdateTime = 0
            // Reloads the current location, if one is known, once the service reports ready.
            mainVm().currentLocation().value?.let { load(it) }
        }

        // 自动请求位置信息,只请求一次
        val locationRequested: Boolean = application().globalPrefs.getBoolean("LocationRequested", false)
        if (application().policyAgreed() && !locationRequested) {
            when {
                FishLocationManager.checkFinePermission(requireContext()) -> Unit
                FishLocationManager.checkCoarsePermission(requireContext()) -> Unit
                else -> {
                    // 弹权限
                    FishLocationManager.requestPermission(requireActivity())
                    application().globalPrefs.edit().apply {
                        putBoolean("LocationRequested", true)
                    }.apply()
                }
            }
        }

        // Runs on each new current weather, including the one stored by load's callback;
        // computeFishIndex reads the same value back from the view model, and the icon goes
        // through convert before changeBg.
        mainVm().weatherNow.observe(viewLifecycleOwner) {
            updateWaveProgress(computeFishIndex())
            changeBg(convert(it.icon.toInt()).toString())
        }


        return binding.root
    }


    /**
     * Sends three independent requests that may finish in any order; each one updates only its own
     * part of the screen and view model.
     */
    private fun load(location: UserLocation) {
        if (checkFrequency(location.longitude, location.latitude)) {
            return
        }
        // The time and position are recorded before the requests finish, so a failed request still
        // blocks retries within the minute and the next 1000 m.
        lastUpdateTime = System.currentTimeMillis()
        lastUpdateLatitude = location.latitude
        lastUpdateLongitude = location.longitude
        QWeatherService.nowByID(
            requireContext(), location.city!!, location.district!!,
            object : OkCallBackWrapper {
                override fun onSuccess(call: Call, body: String?) {
                    // An unparsable body or a code other than "200" leaves the screen and view
                    // model as they were.
                    val nowByIdResp = JsonUtil.fromJson(body, NowByIdResp::class.java) ?: return
                    if ("200" != nowByIdResp.code) {
                        return
                    }
                    val now = nowByIdResp.now
                    // The view model update is skipped once the fragment is no longer added, but
                    // the view refreshes below are still posted.
                    if (isAdded) {
                        mainVm().updateWeatherNow(now)
                    }
                    refreshCompose(now)

                    // 概述刷新
                    refreshOverview(now)
                }
            })
        QWeatherService.hourlyByID(
            requireContext(), location.city!!, location.district!!,
            object : OkCallBackWrapper {
                override fun onSuccess(call: Call, body: String?) {
                    val hourlyByIdResp = JsonUtil.fromJson(body, HourlyByIdResp::class.java) ?: return
                    if ("200" != hourlyByIdResp.code) return
                    refreshHourly(hourlyByIdResp.hourly)
                }
            })
        QWeatherService.dailyByID(
            requireContext(), location.city!!, location.district!!,
            object : OkCallBackWrapper {
                override fun onSuccess(call: Call, body: String?) {
                    val dailyByIdResp = JsonUtil.fromJson(body, DailyByIdResp::class.java) ?: return
                    if (200 != dailyByIdResp.code) {
                        return
                    }
                    val daily = dailyByIdResp.daily
                    // lifecycleScope runs this block on the main dispatcher and drops it once the
                    // fragment's lifecycle is destroyed, so adapter and view work happens there
                    // whatever thread the callback used.
                    lifecycleScope.launch {
                        if (isAdded) {
                            mainVm().updateWeatherDaily(daily)
                        }
                        // Only the first three days are shown at first, or fewer if the response
                        // carries fewer. The full list stays in the view model for moreDaily.
                        refreshDaily(daily.take(3))   // 前3天
                    }
                }
            })
    }

    /**
     * Shows the whole stored daily list; does nothing if no daily data has arrived yet.
     */
    private fun moreDaily() {
        val result = mainVm().weatherDaily.value ?: return
        refreshDaily(result)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshCompose(now: NowByIdData) {
        // Eight label and value pairs; the whole list is replaced and redrawn on each current
        // weather response.
        val items = listOf(
            "风速" to "${now.windSpeed}km/h",
            "湿度" to "${now.humidity}%",
            "大气压" to "${now.pressure}",
            "能见度" to "${now.vis}公里",
            "体感温度" to "${now.feelsLike}°C",
            "云量" to "${now.cloud}%",
            "露点温度" to "${now.dew}°C",
            "过去1小时降水量" to "${now.precip}mm"
        )
        lifecycleScope.launch {
            composeAdapter.items = items
            composeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Internal, so other code in the module can also replace the daily list; the adapter refresh
     * runs inside lifecycleScope.
     */
    internal fun refreshDaily(daily: List<Daily>) {
        lifecycleScope.launch {
            dailyAdapter.refresh(daily)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshHourly(hourly: List<Hourly>) {
        // Stores the hourly list in the view model while attached, then replaces and redraws the
        // hourly items.
        lifecycleScope.launch {
            if (isAdded) {
                mainVm().updateWeatherHourly(hourly)
            }
            hourlyAdapter.items = hourly
            hourlyAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshOverview(now: NowByIdData) {
        lifecycleScope.launch {
            // 当前温度
            binding.wfTemp.text = "${now.temp}°C"
            // 天气描述
            binding.wfOverview.text = "${now.text} ${now.windDir} ${now.windScale} 级"
        }
    }

    /**
     * Called from onViewCreated, after the binding exists, to give the status bar a transparent
     * background over topLayout.
     */
    private fun setStatusBar() {
        val activity: FragmentActivity = requireActivity()
        StatusBarUtil.setStatusBarBackground(
            activity,
            ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent)),
            binding.topLayout, false
        )
    }

    private fun updateWaveProgress(degree: Int) {
        wave.setProgress(degree)
    }

    /**
     * Requires the host activity to be a MainActivity; the cast throws for any other host.
     */
    override fun mainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    /**
     * Passes true to setFab on leaving and stops the weather effect animation if one is set.
     */
    override fun onDetach() {
        super.onDetach()
        mainActivity().setFab(true)
        val effect: Drawable = binding.wfEffect.drawable ?: return
        (effect as Animatable).stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBar()
    }

    /**
     * Passes true to setFab when hidden and false when shown, matching what onDetach and onResume
     * pass.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mainActivity().setFab(true)
        } else {
            mainActivity().setFab(false)
        }
    }

    override fun onResume() {
        super.onResume()
        mainActivity().setFab(false)
        // Restarts the effect animation that onDetach stops.
        val animatable: Drawable? = binding.wfEffect.drawable
        if (animatable != null) {
            (animatable as Animatable).start()
        }

        // Reapplies the background from the cached current weather; changeBg skips it when the
        // converted code has not changed.
        mainVm().weatherNow()?.icon?.let { icon ->
            changeBg(convert(icon.toInt()).toString())
        }
        // Asks the activity for location updates on every resume, before the warnings below are
        // checked.
        mainActivity().requestLocationUpdates()
        // 授权检查
        when {
            FishLocationManager.isGpsEnabled(requireContext()) -> Unit
            FishLocationManager.isNetworkEnabled(requireContext()) -> Unit
            else -> {
                binding.tvNoLocationEnable.isVisible = true
                // With location services off only this warning shows; returning here skips the
                // permission check, so the permission warning appears only when a location service
                // is on.
                return
            }
        }
        when {
            FishLocationManager.checkFinePermission(requireContext()) -> Unit
            FishLocationManager.checkCoarsePermission(requireContext()) -> Unit
            else -> binding.tvNoLocationPermission.isVisible = true
        }
    }
}
