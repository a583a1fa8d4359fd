/*
 * Holds one hour's forecast and derives a short hour label from its timestamp.
 */
package cn.cyrorel.fish.remote.thirdparty

data class Hourly(
    val fxTime: String,
    val temp: String,
    val icon: String,
    val text: String,
    val wind360: Float,
    val windDir: String,
    val windScale: String,
    val windSpeed: Int,
    val humidity: Int,
    val pop: Int,
    val precip: Float,
    val pressure: Int,
    val cloud: Int,
    val dew: String
) {
    /**
     * Takes the two non-T characters after a T, so "T13:00" gives "13"; with no match it gives
     * "__".
     */
    val hour: String get() = Regex("T([^T][^T])").find(this.fxTime)?.groups?.get(1)?.value ?: "__"
}
