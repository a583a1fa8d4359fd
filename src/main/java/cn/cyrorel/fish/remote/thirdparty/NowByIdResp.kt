/*
 * Pairs a status code string with one NowByIdData of current conditions.
 */
package cn.cyrorel.fish.remote.thirdparty

data class NowByIdResp(
    val code: String,
    val now: NowByIdData,
)
