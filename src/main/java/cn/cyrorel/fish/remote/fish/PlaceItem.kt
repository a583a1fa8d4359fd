/*
 * Holds one place record as a serializable data class. The photo fields are kept as single strings
 * and turned into lists through JsonUtil.stringList, and longitude and latitude are combined into
 * a Coordinate.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.Coordinate
import cn.cyrorel.fish.util.JsonUtil
import java.io.Serializable

data class PlaceItem(
    val id: Long,
    val userId: Long,
    val userNick: String,
    val placeType: String,
    val waterType: String,
    val priceType: String,
    val lockTime: Long,
    val fishes: String,
    val placePhotos: String,
    val fishPhotos: String,
    val ratings: String,
    val complement: String? = null,
    val zan: Int,
    val commentNum: Int,
    var longitude: Double,
    var latitude: Double,
    val province: String,
    val region: String,
    val details: String,
    val coins: Int,
    val createTime: Long
) : Serializable {

    fun coord(): Coordinate {
        // Passes longitude before latitude, so Coordinate takes them in that order.
        return Coordinate(longitude, latitude)
    }

    fun fishPhotoIds(): List<String> {
        return JsonUtil.stringList(fishPhotos)
    }

    fun placePhotoIds(): List<String> {
        return JsonUtil.stringList(placePhotos)
    }
}
