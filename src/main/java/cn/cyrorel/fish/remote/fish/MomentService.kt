/*
 * Turns a moment request into JSON and passes it, with the publish path and caller's callback, to
 * FishConnect.enqueue.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.JsonUtil
import okhttp3.Callback

object MomentService {

    fun publish(req: MomentPublishReq, callback: Callback) {
        val json = JsonUtil.toJson(req)
        FishConnect.enqueue("/fish/moment/publish", json, callback)
    }
}
