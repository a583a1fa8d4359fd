/*
 * Holds a result code, the returned CheckInfo and an integer reward.
 */
package cn.cyrorel.fish.remote.fish

data class CheckInPatchResp(
    val result: Int,
    val info: CheckInfo,
    val reward: Int
)
