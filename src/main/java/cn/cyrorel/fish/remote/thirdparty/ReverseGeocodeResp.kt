/*
 * Models a reverse-geocoding reply whose result carries only an address string.
 */
package cn.cyrorel.fish.remote.thirdparty

data class ReverseGeocodeResp(
    val status: Int,
    val message: String,
    val result: ReverseGeocodeResult
)
