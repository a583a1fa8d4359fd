/*
 * Address-only payload used as the result field of ReverseGeocodeResp.
 */
package cn.cyrorel.fish.remote.thirdparty

data class ReverseGeocodeResult(
    val address: String
)
