/*
 * Wraps the fishing-place endpoints. info and list put their arguments in small maps, serialize
 * them with JsonUtil.toJson and pass the string to FishConnect.enqueue. publish builds a multipart
 * form of image bytes plus the request as JSON. No state is kept, and results reach the caller
 * only through the okhttp3 Callback it passes in.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.JsonUtil
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

object PlaceService {
    fun info(placeId: Long, callback: Callback) {
        val param = mapOf("placeId" to placeId)
        FishConnect.enqueue("/fish/place/public/info", JsonUtil.toJson(param), callback)
    }

    fun list(
        type: Int,
        pageNum: Int,
        pageSize: Int,
        longitude: Double,
        latitude: Double,
        callback: Callback
    ) {
        val param = mapOf(
            "type" to type,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
            "longitude" to longitude,
            "latitude" to latitude
        )
        FishConnect.enqueue(
            "/fish/place/public/list",
            JsonUtil.toJson(param),
            callback
        )
    }

    fun publish(
        req: PlacePublishReq,
        pics: List<ByteArray>,
        fishPics: List<ByteArray>,
        callback: Callback
    ) {
        // Each byte array becomes its own part with no filename or media type, so 2 pics and 1
        // fish picture give 3 image parts plus infos. Empty lists leave only the infos field.
        val entity = MultipartBody
            .Builder()
            .setType(MultipartBody.FORM)
        pics.forEach {
            entity.addFormDataPart(
                "images", null, it.toRequestBody(
                    null, 0, it.size
                )
            )
        }
        fishPics.forEach {
            entity.addFormDataPart(
                "fishImages", null, it.toRequestBody(
                    null, 0, it.size
                )
            )
        }
        entity.addFormDataPart("infos", JsonUtil.toJson(req))
        FishConnect.enqueue(
            "/fish/place/publish",
            entity.build(),
            callback
        )
    }
}
