/*
 * One day's forecast: date, temperature range, daytime icon and text.
 */
package cn.cyrorel.fish.remote.thirdparty

data class Daily(
    val fxDate: String,
    val tempMax: Float,
    val tempMin: Float,
    val iconDay: Int,
    val textDay: String,
)
