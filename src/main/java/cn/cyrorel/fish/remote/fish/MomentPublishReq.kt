/*
 * Moment publish request: nullable author and location fields, plus required comment, tags and
 * locate flag.
 */
package cn.cyrorel.fish.remote.fish

data class MomentPublishReq (
    var userNick: String? = null,
    var userAvatar: String? = null,
    var longitude: Double? = null,
    var latitude: Double? = null,
    var region: String? = null,
    val comment: String,
    val tags: String,
    val locate: Boolean
)
