/*
 * Pairs a response code with the list of daily forecasts.
 */
package cn.cyrorel.fish.remote.thirdparty

data class DailyByIdResp(val code: Int, val daily: List<Daily>)
