/*
 * Sends an image to one of five image-classification endpoints and passes the parsed reply to a
 * caller-supplied ResultProcessor. Each public method first asks token() for an access token, and
 * if none is ready it returns without sending anything. Otherwise it Base64-encodes the image,
 * URL-encodes that into a form body and posts it through the shared client. On success it parses
 * the body as AnimalResp and calls process with code 0. The five methods differ only in URL path
 * and, for cars, one extra query flag.
 */
package cn.cyrorel.fish.remote.thirdparty

import android.util.Base64

import cn.cyrorel.fish.remote.fish.TokenService
import cn.cyrorel.fish.util.JsonUtil

import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object BaiduAiService {

    /**
     * Declared as a fun interface so callers can pass a lambda; it receives the parsed reply,
     * which may be null, and a code that the success paths here always set to 0.
     */
    fun interface ResultProcessor {
        fun process(resp: AnimalResp?, code: Int)
    }

    /**
     * Shared by every request: each call times out after 60 seconds in total, and no cookies are
     * stored or sent.
     */
    private val client = OkHttpClient.Builder()
        .callTimeout(60, TimeUnit.SECONDS)
        .cookieJar(CookieJar.NO_COOKIES).build()

    /**
     * A baidu.ai.host system property overrides the base URL, for example to point at a test
     * server; without it the public host is used.
     */
    private fun host(): String = System.getProperty("baidu.ai.host", "https://aip.baidubce.com")

    /**
     * Returns null when the cached token is missing, expired or has an empty access token, after
     * starting TokenService.init(). The caller's request is then dropped, so it must be retried
     * once the token is ready.
     */
    private fun token(): String? {
        val t = TokenService.baiduAiToken ?: run {
            TokenService.init()
            return null
        }
        if(t.expired()) {
            TokenService.init()
            return null
        }

        if(t.accessToken.isEmpty()) {
            TokenService.init()
            return null
        }

        return t.accessToken
    }

    /**
     * 动物识别
     */
    fun animal(image: ByteArray, processor: ResultProcessor) {
        // With no token, no request is sent and the processor is never invoked, so the caller gets
        // no signal for this case.
        val token = token()

        if(token == null) {
            return
        }

        // Base64.DEFAULT inserts line breaks, and the URL encoding below escapes those newlines
        // along with plus, slash and equals characters, so the form value arrives intact.
        val base64 = Base64.encodeToString(image, Base64.DEFAULT)
        val formBase64 = URLEncoder.encode(base64, "UTF-8")
        // The token travels in the query string, so the body carries only the image field.
        val url = "${host()}/rest/2.0/image-classify/v1/animal?access_token=$token&top_num=3&baike_num=3"
        val request = Request.Builder().url(url)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post("image=$formBase64".toRequestBody()).build()
        // The wrapper is built with the processor, and only onSuccess is overridden here.
        client.newCall(request).enqueue(object : BdAiCallBackWrapper(processor) {
            override fun onSuccess(call: Call, body: String?) {
                // Every endpoint's reply is parsed into AnimalResp, so its items must fit
                // AnimalItem, whose fields other than name are nullable.
                val resp = JsonUtil.fromJson(body, AnimalResp::class.java)
                processor.process(resp, 0)
            }
        })
    }

    /**
     * 车型识别
     */
    fun car(image: ByteArray, processor: ResultProcessor) {
        val token = token()

        if(token == null) {
            return
        }

        val base64 = Base64.encodeToString(image, Base64.DEFAULT)
        val formBase64 = URLEncoder.encode(base64, "UTF-8")
        // output_brand=true is the only extra query flag among the five endpoints, and the reply
        // is still parsed as AnimalResp.
        val url = "${host()}/rest/2.0/image-classify/v1/car?access_token=$token&top_num=3&baike_num=3&output_brand=true"
        val request = Request.Builder().url(url)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post("image=$formBase64".toRequestBody()).build()
        client.newCall(request).enqueue(object : BdAiCallBackWrapper(processor) {
            override fun onSuccess(call: Call, body: String?) {
                val resp = JsonUtil.fromJson(body, AnimalResp::class.java)
                processor.process(resp, 0)
            }
        })
    }

    /**
     * 菜品识别
     */
    fun food(image: ByteArray, processor: ResultProcessor) {
        val token = token()

        if(token == null) {
            return
        }

        val base64 = Base64.encodeToString(image, Base64.DEFAULT)
        val formBase64 = URLEncoder.encode(base64, "UTF-8")
        // Dish recognition uses a v2 path, while the other four endpoints use v1 paths.
        val url = "${host()}/rest/2.0/image-classify/v2/dish?access_token=$token&top_num=3&baike_num=3"
        val request = Request.Builder().url(url)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post("image=$formBase64".toRequestBody()).build()
        client.newCall(request).enqueue(object : BdAiCallBackWrapper(processor) {
            override fun onSuccess(call: Call, body: String?) {
                val resp = JsonUtil.fromJson(body, AnimalResp::class.java)
                processor.process(resp, 0)
            }
        })
    }

    /**
     * 果蔬识别
     */
    fun fruit(image: ByteArray, processor: ResultProcessor) {
        val token = token()

        if(token == null) {
            return
        }

        val base64 = Base64.encodeToString(image, Base64.DEFAULT)
        val formBase64 = URLEncoder.encode(base64, "UTF-8")
        // Fruit and vegetable requests go to the classify/ingredient path rather than a path named
        // after the category.
        val url = "${host()}/rest/2.0/image-classify/v1/classify/ingredient?access_token=$token&top_num=3&baike_num=3"
        val request = Request.Builder().url(url)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post("image=$formBase64".toRequestBody()).build()
        client.newCall(request).enqueue(object : BdAiCallBackWrapper(processor) {
            override fun onSuccess(call: Call, body: String?) {
                val resp = JsonUtil.fromJson(body, AnimalResp::class.java)
                processor.process(resp, 0)
            }
        })
    }

    /**
     * 植物识别
     */
    fun plant(image: ByteArray, processor: ResultProcessor) {
        val token = token()

        if(token == null) {
            return
        }

        val base64 = Base64.encodeToString(image, Base64.DEFAULT)
        val formBase64 = URLEncoder.encode(base64, "UTF-8")
        val url = "${host()}/rest/2.0/image-classify/v1/plant?access_token=$token&top_num=3&baike_num=3"
        val request = Request.Builder().url(url)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .post("image=$formBase64".toRequestBody()).build()
        client.newCall(request).enqueue(object : BdAiCallBackWrapper(processor) {
            override fun onSuccess(call: Call, body: String?) {
                val resp = JsonUtil.fromJson(body, AnimalResp::class.java)
                processor.process(resp, 0)
            }
        })
    }
}
