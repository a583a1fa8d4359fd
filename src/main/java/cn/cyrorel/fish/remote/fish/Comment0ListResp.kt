/*
 * Wraps a status code together with a list of comment items.
 */
package cn.cyrorel.fish.remote.fish

data class Comment0ListResp(
    val status: Int,
    val comments: List<Comment0ListItem>
)
