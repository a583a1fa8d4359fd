/*
 * Holds one set of current conditions: observation time, temperatures, icon and text, wind,
 * humidity, precipitation, pressure, visibility, cloud and dew.
 */
package cn.cyrorel.fish.remote.thirdparty

data class NowByIdData(
    val obsTime: String,
    val temp: Float,
    val feelsLike: Float,
    val icon: String,
    val text: String,
    val wind360: Float,
    val windDir: String,
    val windScale: Int,
    val windSpeed: Int,
    val humidity: Int,
    val precip: Int,
    val pressure: Int,
    val vis: Int,
    val cloud: Int,
    val dew: Int,
)
