/*
 * Holds a result code, a CheckInfo and an integer reward, together.
 */
package cn.cyrorel.fish.remote.fish

data class CheckInPatchAllResp(
    val result: Int,
    val info: CheckInfo,
    val reward: Int
)
