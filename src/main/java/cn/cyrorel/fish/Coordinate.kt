/*
 * Serializable position value: longitude, latitude, optional altitude and timestamp, with fixed
 * defaults.
 */
package cn.cyrorel.fish

import java.io.Serializable

data class Coordinate(
	val longitude: Double = 116.388760,
	val latitude: Double = 39.926410,
	val altitude: Double? = 0.0,
	val time: Long = 0
) : Serializable
