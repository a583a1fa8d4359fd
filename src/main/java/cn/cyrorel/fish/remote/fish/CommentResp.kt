/*
 * Holds one comment together with a status code.
 */
package cn.cyrorel.fish.remote.fish

data class CommentResp(
    val status: Int,
    val id: Long,
    val userId: Long,
    val userNick: String,
    val userAvatar: String,
    val timeLineId: Long,
    val comment: String,
    val time: Long
){
    /**
     * Copies every field except status, in the same order, so the comment fits into a
     * Comment0ListItem list.
     */
    fun toItem(): Comment0ListItem = Comment0ListItem(id, userId, userNick, userAvatar, timeLineId, comment, time)
}
