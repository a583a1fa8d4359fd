/*
 * Carries the fields for publishing a place, like PlaceItem but with lockDays instead of lockTime
 * and no id or counters.
 */
package cn.cyrorel.fish.remote.fish

data class PlacePublishReq(
    val placeType: String,
    val waterType: String,
    val priceType: String,
    val lockDays: Int,
    var longitude: Double,
    var latitude: Double,
    var province: String,
    val region: String,
    val details: String,
    val complement: String,
    val ratings: String,
    val fishes: String
)
