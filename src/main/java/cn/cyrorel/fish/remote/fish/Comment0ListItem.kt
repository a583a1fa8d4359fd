/*
 * Holds one comment on a timeline entry, with its author's nick and avatar.
 */
package cn.cyrorel.fish.remote.fish

data class Comment0ListItem(
    val id: Long,
    val userId: Long,
    val userNick: String,
    val userAvatar: String,
    val timeLineId: Long,
    val comment: String,
    val time: Long
)
