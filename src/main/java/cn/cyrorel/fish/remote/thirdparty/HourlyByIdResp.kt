/*
 * Holds a status code string with a list of Hourly entries.
 */
package cn.cyrorel.fish.remote.thirdparty

data class HourlyByIdResp(
    val code: String,
    val hourly: List<Hourly>,
)
