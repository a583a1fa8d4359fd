package cn.cyrorel.fish.remote.fish

/**
 * Holds one timeline entry. The var fields (avatar, zan and comment counts, region) can be changed
 * in place after parsing.
 */
data class TimelineListItem(
    val id: Long,
    val userId: Long,
    val userNick: String,
    var userAvatar: String,
    val type: String,
    val createTime: Long,
    var zan: Int,
    var commentNum: Int,
    val title: String,
    val tags: String,
    val photos: String? = null,
    var region: String? = null,
    val locate: Boolean
)
