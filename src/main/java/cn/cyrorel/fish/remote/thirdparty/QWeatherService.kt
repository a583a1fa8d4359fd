/*
 * Turns a city and district name pair into a location ID from a city list read through
 * AssertUtils, then posts that ID as JSON to one of three weather paths through FishConnect. The
 * parsed list and the last matched City are kept in volatile fields that every call shares.
 * Calling init first loads the list on an IO thread; if it has not run, the first lookup parses
 * the list on the calling thread.
 */
package cn.cyrorel.fish.remote.thirdparty

import android.content.Context
import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.AssertUtils
import cn.cyrorel.fish.util.JsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Callback

object QWeatherService {
    @Volatile
    private var cityList: List<City>? = null

    /**
     * Overwritten on each lookup, set to null when neither district nor city matches.
     */
    @Volatile
    private var city: City? = null

    /**
     * Reads and parses the whole file on each call and replaces cityList, so callers go through
     * the cache check in getLocationID.
     */
    private fun getCities(context: Context): List<City> {
        val cityListString = AssertUtils.readText("json/China-City-List-latest.json", context)
        val theType = object : TypeToken<List<City>>() {}.type
        cityList =
            JsonUtil.gson.fromJson<List<City>>(cityListString, theType)
        return cityList!!
    }

    private fun getLocationID(context: Context, city: String, district: String): String? {
        val cities = cityList ?: getCities(context)
        // Prefer a match on the district, fall back to the city
        this@QWeatherService.city = cities.firstOrNull {
            with(it.Location_Name_ZH) {
                district.contains(this)
            }
        } ?: cities.firstOrNull {
            with(it.Location_Name_ZH) {
                city.contains(this)
            }
        }
        return this@QWeatherService.city?.Location_ID
    }

    fun dailyByID(context: Context, city: String, district: String, callback: Callback) {
        // With no match this returns without calling callback, so the caller gets no response at
        // all.
        val locationID = getLocationID(context, city, district) ?: return
        val location = mapOf<String, Any>(
            "locationId" to locationID
        )
        FishConnect.enqueue(
            "/fish/weather/daily",
            JsonUtil.toJson(location),
            callback
        )
    }

    fun hourlyByID(context: Context, city: String, district: String, callback: Callback) {
        val locationID = getLocationID(context, city, district) ?: return
        val location = mapOf<String, Any>(
            "locationId" to locationID
        )
        FishConnect.enqueue(
            "/fish/weather/hourly",
            JsonUtil.toJson(location),
            callback
        )
    }

    /**
     * 异步获取中国城市列表
     */
    fun init(context: Context, callback: Runnable? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            getCities(context)
            // Runs on the IO dispatcher thread after parsing, not on the caller's thread.
            callback?.run()
        }
    }

    fun nowByID(context: Context, city: String, district: String, callback: Callback) {
        val locationID = getLocationID(context, city, district) ?: return
        val location = mapOf<String, Any>(
            "locationId" to locationID
        )
        FishConnect.enqueue(
            "/fish/weather/now",
            JsonUtil.toJson(location),
            callback
        )
    }
}
