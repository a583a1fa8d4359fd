/*
 * Queues check-in requests through FishConnect, and the caller's OkHttp Callback receives each
 * response unparsed.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.JsonUtil
import okhttp3.Callback

object CheckInService {

    fun checkIn(callback: Callback) {
        FishConnect.enqueue("/fish/checkin/check", "", callback)
    }

    fun patch(week: Int, callback: Callback) {
        // Only patch sends a body, JSON such as {"week":3}; the other two calls send an empty
        // string.
        val body = JsonUtil.toJson(mapOf("week" to week))
        FishConnect.enqueue("/fish/checkin/patch", body, callback)
    }

    fun patchAll(callback: Callback) {
        FishConnect.enqueue("/fish/checkin/patch/all", "", callback)
    }
}
