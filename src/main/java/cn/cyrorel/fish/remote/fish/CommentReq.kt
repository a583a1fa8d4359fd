/*
 * Carries a new comment's text, its timeline entry id and a parent id.
 */
package cn.cyrorel.fish.remote.fish

data class CommentReq (
    val timeLineId: Long,
    val parentId: Long,
    val comment: String
)
