/*
 * Request body for publishing a catch, carrying the poster's nickname and avatar, coordinates,
 * region, description, tags and a locate flag.
 */
package cn.cyrorel.fish.remote.fish

data class HarvestPublishReq(
    // user
    var userNick: String? = null,
    var userAvatar: String? = null,

    // xy
    var longitude: Double? = null,
    var latitude: Double? = null,
    val region: String? = null,

    // 描述
    val comment: String,
    val tags: String,

    // 是否定位
    val locate: Boolean,
)
