/*
 * A result code and a CheckInfo; here the info field is named checkInfo.
 */
package cn.cyrorel.fish.remote.fish

data class CheckInResp(
    val result: Int,
    val checkInfo: CheckInfo
)
