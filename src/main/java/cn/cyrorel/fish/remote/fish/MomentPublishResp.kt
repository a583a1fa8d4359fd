/*
 * Reply to a moment publish, holding only an integer result code.
 */
package cn.cyrorel.fish.remote.fish

data class MomentPublishResp (
    val result: Int
)
