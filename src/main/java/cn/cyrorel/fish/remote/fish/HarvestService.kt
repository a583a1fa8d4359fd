/*
 * Builds and sends the publish request for a catch as one multipart form. Each photo becomes its
 * own "fishPhotos" part, and the request object is serialized to JSON in a "shareReq" part. The
 * built body goes to FishConnect together with the caller's OkHttp callback.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.JsonUtil
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

object HarvestService {

    fun publish(
        harvestPublishReq: HarvestPublishReq,
        fishPhotos: List<ByteArray>,
        callback: Callback
    ) {
        // With an empty photo list the form carries only the "shareReq" part.
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).also {
            // Every photo reuses the field name "fishPhotos" with a null filename, so photos
            // appear in list order.
            fishPhotos.forEach { photo ->
                it.addFormDataPart(
                    "fishPhotos", null,
                    photo.toRequestBody()
                )
            }
            it.addFormDataPart(
                "shareReq",
                JsonUtil.toJson(harvestPublishReq)
            )
        }.build()
        // The result comes back only through the supplied callback.
        FishConnect.enqueue("/fish/harvest/publish", multipartBody, callback)
    }
}
