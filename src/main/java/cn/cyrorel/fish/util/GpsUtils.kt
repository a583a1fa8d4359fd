/*
 * Shifts a latitude/longitude pair by an offset that depends on where the point lies relative to
 * longitude 105, latitude 35. transformLat and transformLon turn that relative position into two
 * raw values from polynomial and sine terms. wgs84ToGcj02 then scales each value into degrees
 * using the ellipsoid constants and adds it to the input.
 */
package cn.cyrorel.fish.util

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GpsUtils {
    data class LatLng(val latitude: Double, val longitude: Double)

    private fun transformLat(lng: Double, lat: Double): Double {
        var ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat +
                0.1 * lng * lat + 0.2 * sqrt(abs(lng))
        ret += (20.0 * sin(6.0 * lng * Math.PI) + 20.0 * sin(2.0 * lng * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * sin(lat * Math.PI) + 40.0 * sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (160.0 * sin(lat / 12.0 * Math.PI) + 320 * sin(lat * Math.PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(lng: Double, lat: Double): Double {
        var ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng +
                0.1 * lng * lat + 0.1 * sqrt(abs(lng))
        ret += (20.0 * sin(6.0 * lng * Math.PI) + 20.0 * sin(2.0 * lng * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * sin(lng * Math.PI) + 40.0 * sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (150.0 * sin(lng / 12.0 * Math.PI) + 300.0 * sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0
        return ret
    }

    fun wgs84ToGcj02(lat: Double, lng: Double): LatLng {
        val a = 6378137.0 // 椭球参数长半轴a
        val ee = 0.00669342162296594323 // 克拉索夫斯基椭球参数第一偏心率平方
        // Both transforms take longitude first, then latitude.
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLon = transformLon(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * Math.PI
        var magic = sin(radLat)
        magic = 1 - ee * magic * magic
        val sqrtMagic = sqrt(magic)
        // The divisor is the meridian radius of curvature a(1-e²)/(1-e²sin²φ)^1.5 times π/180, so
        // the raw value becomes degrees of latitude.
        dLat = dLat * 180.0 / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI)
        // Along the parallel the radius is a·cosφ/√(1-e²sin²φ).
        dLon = dLon * 180.0 / (a / sqrtMagic * cos(radLat) * Math.PI)
        val mgLat = lat + dLat
        val mgLng = lng + dLon
        return LatLng(mgLat, mgLng)
    }
}
