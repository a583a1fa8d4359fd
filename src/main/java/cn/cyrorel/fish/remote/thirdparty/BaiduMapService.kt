package cn.cyrorel.fish.remote.thirdparty

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.Callback
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 百度地图相关的接口
 */
object BaiduMapService {
    private const val AK = "YOUR_BAIDU_MAP_AK"
    private val client = OkHttpClient.Builder()
        .callTimeout(60, TimeUnit.SECONDS)
        .cookieJar(CookieJar.NO_COOKIES).build()

    fun parseReverseGeoCode(json: String): ReverseGeoCode = Gson().fromJson(json, ReverseGeoCode::class.java)

    fun reverseGeoCode(lat: Double, lng: Double, callback: Callback, coordType: String="bd09ll") {
        // The Baidu location parameter is written latitude,longitude. coordtype must name the
        // coordinate system of the input, and bd09ll is the default.
        val url = "https://api.map.baidu.com/reverse_geocoding/v3/?ak=$AK&output=json&coordtype=$coordType&location=$lat,$lng"
        val request = Request.Builder().url(url).get().build()
        client.newCall(request).enqueue(callback)
    }
}
