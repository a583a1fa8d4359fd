package cn.cyrorel.fish.remote

import cn.cyrorel.fish.FishApplication

import java.util.concurrent.TimeUnit

import okhttp3.Callback
import okhttp3.CookieJar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts to the backend named by the "fish.server" property, read on every call. The logged-in
 * user's access token travels as the X-Access-Token header.
 */
object FishConnect {
    /**
     * One client for every call. The 60 s limit covers the whole call, reading the body included,
     * and cookies are never stored or sent.
     */
    private val client = OkHttpClient.Builder()
        .callTimeout(60, TimeUnit.SECONDS)
        .cookieJar(CookieJar.NO_COOKIES).build()

    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /**
     * When the property is unset, requests go to localhost:8080. Setting it later redirects every
     * following request.
     */
    private fun base(): String = System.getProperty("fish.server", "http://localhost:8080")

    /**
     * A function rather than a string, so the URL follows the property at the moment it is asked
     * for.
     */
    val cosUrl: () -> String = { base() + "/cos/" }

    fun enqueue(path: String, json: String, callback: Callback): Boolean =
        post(path, json.toRequestBody(jsonType), callback)

    fun enqueue(path: String, body: MultipartBody, callback: Callback): Boolean =
        post(path, body, callback)

    /**
     * Returns false when the request could not be built, e.g. an empty or malformed base URL; the
     * callback is then never called.
     */
    private fun post(path: String, body: RequestBody, callback: Callback): Boolean {
        return try {
            val builder = Request.Builder().url(base() + path).post(body)
            // With no logged-in user or no token, the request goes out without the header.
            FishApplication.fishApplication?.getCurrentUser()?.accessToken?.let {
                builder.header("X-Access-Token", it)
            }
            client.newCall(builder.build()).enqueue(callback)
            true
        } catch (e: Exception) {
            false
        }
    }
}
