/*
 * Holds a location point with formatted address, business text and address components.
 */
package cn.cyrorel.fish.remote.thirdparty

data class Result(
    val location: RLocation,
    var formattedAddress: String,
    var business: String,
    var addressComponent: AddressComponent,
)
