/*
 * Sends reverse-geocoding GET requests to the Tencent Maps web service through one shared OkHttp
 * client, and hands each response to the caller's callback asynchronously.
 */
package cn.cyrorel.fish.remote.thirdparty

import java.util.concurrent.TimeUnit

import okhttp3.Callback
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 腾讯地图 API
 */
object TXMapService {

    private const val KEY = "YOUR_TX_MAP_KEY"

    /**
     * Every call reuses this one client. A whole call, including reading the body, must finish
     * within 60 seconds, and no cookies are stored or sent.
     */
    private val client = OkHttpClient.Builder()
        .callTimeout(60, TimeUnit.SECONDS)
        .cookieJar(CookieJar.NO_COOKIES)
        .build()

    /**
     * 逆地址解析
     *
     * @param lat 纬度
     * @param lng 经度
     */
    fun reverseGeocode(lat: Double, lng: Double, callback: Callback) {
        // The query puts latitude before longitude. For example, lat 39.9 and lng 116.4 give
        // location=39.9,116.4.
        val url = "https://apis.map.qq.com/ws/geocoder/v1/?location=${lat},${lng}&key=${KEY}"
        val request = Request.Builder().url(url).get().build()
        // enqueue returns at once, and the callback runs on an OkHttp worker thread, so any UI
        // work in it must be posted back to the main thread.
        client.newCall(request).enqueue(callback)
    }
}
