/*
 * Holds a longitude and latitude pair as doubles.
 */
package cn.cyrorel.fish.remote.thirdparty

data class RLocation(
    val lng: Double,
    val lat: Double,
)
