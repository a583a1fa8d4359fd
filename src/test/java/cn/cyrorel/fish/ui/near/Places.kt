package cn.cyrorel.fish.ui.near

import android.location.Address
import android.location.Geocoder
import android.os.Looper

import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.remote.fish.PlacePublishReq
import cn.cyrorel.fish.util.JsonUtil

import java.time.Duration
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test plumbing for the place screens: accounts and places put on the stand-in backend the app talks to (System property
 * fish.server), and a wait that lets frames and animations run.
 */
object Places {
    private val client = OkHttpClient()

    /**
     * The reply body is returned whatever the HTTP status. `use` closes the response so its
     * connection can be reused.
     */
    private fun post(path: String, body: RequestBody, token: String? = null): String {
        val request = Request.Builder().url(System.getProperty("fish.server") + path).post(body)
        // The header is sent only when a token is given, so account registration goes out without
        // one.
        token?.let { request.header("X-Access-Token", it) }
        return client.newCall(request.build()).execute().use { it.body!!.string() }
    }

    fun post(path: String, json: String): String = post(path, json.toRequestBody("application/json".toMediaType()))

    /** Registers a new account and returns it as the app keeps a logged-in user. */
    fun account(name: String): User =
        JsonUtil.gson.fromJson(post("/fish/account/public/login/name", """{"name":"$name","pwd":"secret1","reg":true}"""),
            LoginResp::class.java).toUser()

    /** Publishes a place as user, with two place photos and one fish photo. */
    fun publish(user: User, type: String, longitude: Double, latitude: Double, complement: String, lockDays: Int = 0) {
        val req = PlacePublishReq(type, "湖泊", "免费", lockDays, longitude, latitude, "浙江省", "杭州市 西湖区",
            "北山街 ${complement}旁", complement, """{"鱼货指数":4.0,"综合指数":3.5}""", """["鲫鱼","鲤鱼"]""")
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The two photos get different bytes ({1,2,0} and {1,2,1}), so they are two distinct parts
        // rather than one repeated.
        repeat(2) { form.addFormDataPart("images", null, byteArrayOf(1, 2, it.toByte()).toRequestBody()) }
        form.addFormDataPart("fishImages", null, byteArrayOf(3).toRequestBody())
        form.addFormDataPart("infos", JsonUtil.toJson(req))
        post("/fish/place/publish", form.build(), user.accessToken)
    }

    /** Runs the main looper frame by frame (layout, animations, posted work) until the condition holds. */
    fun settle(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // This is a millisecond deadline on the monotonic clock: the time of the call plus
        // timeoutMs (10 000 by default).
        val end = System.nanoTime() / 1_000_000 + timeoutMs
        while (true) {
            // Each pass moves the main looper's clock 16 ms, about one frame, so delayed posts and
            // animations advance. At least one frame runs even when the condition already holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            if (System.nanoTime() / 1_000_000 > end) fail("timed out waiting for $what")
            // Real time passes too, so replies on other threads can arrive between frames.
            Thread.sleep(10)
        }
    }

    /** The device's geocoder: every point lies in Hangzhou, its house number taken from the latitude. */
    @Implements(Geocoder::class)
    class HangzhouGeocoder {
        /**
         * Exactly one address comes back for any point; maxResults is not read.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).also {
                it.latitude = latitude; it.longitude = longitude; it.adminArea = "浙江省"; it.locality = "杭州市"
                it.subLocality = "西湖区"; it.featureName = "北山街道"; it.thoroughfare = "北山街"
                // Latitude 30.259 gives round(30259) % 1000 = 259, so "259号".
                it.subThoroughfare = "${Math.round(latitude * 1000) % 1000}号"
            })
    }
}
