/*
 * Groups the timeline endpoints, and no state is kept. Every function turns its arguments into
 * JSON via JsonUtil.toJson and passes the path, that body and the caller's Callback to
 * FishConnect.enqueue.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.ui.timeline.TimeLineType
import cn.cyrorel.fish.util.JsonUtil
import okhttp3.Callback

object TimeLineService {
    fun comment(req: CommentReq, callback: Callback) {
        FishConnect.enqueue("/fish/timeline/comment", JsonUtil.toJson(req), callback)
    }

    /**
     * Takes pageNum before pageSize, the reverse of list and myList, so positional callers must
     * match each signature.
     */
    fun commentList(id: Long, pageNum: Int, pageSize: Int, callback: Callback) {
        FishConnect.enqueue(
            "/fish/timeline/public/comment/list",
            JsonUtil.toJson(
                mapOf(
                    "id" to id,
                    "pageNum" to pageNum,
                    "pageSize" to pageSize
                )
            ),
            callback
        )
    }

    fun del(timeLineId: Long, callback: Callback) {
        FishConnect.enqueue(
            "/fish/timeline/del",
            JsonUtil.toJson(mapOf("timeLineId" to timeLineId)),
            callback
        )
    }

    /**
     * Only this function returns the Boolean from FishConnect.enqueue to its caller; the others
     * discard it.
     */
    fun list(pageSize: Int, pageNum: Int, callback: Callback): Boolean {
        return FishConnect.enqueue(
            "/fish/timeline/public/list",
            JsonUtil.toJson(mapOf("pageNum" to pageNum, "pageSize" to pageSize)),
            callback
        )
    }

    /**
     * The type is sent as its name string, not as a serialized object.
     */
    fun myList(pageSize: Int, pageNum: Int, type: TimeLineType, callback: Callback) {
        FishConnect.enqueue(
            "/fish/timeline/my/list",
            JsonUtil.toJson(mapOf("pageNum" to pageNum, "pageSize" to pageSize, "type" to type.name)),
            callback
        )
    }

    fun zan(timeLineId: Long, callback: Callback) {
        FishConnect.enqueue(
            "/fish/timeline/public/zan",
            JsonUtil.toJson(mapOf("timeLineId" to timeLineId)),
            callback
        )
    }
}
