/*
 * Computes the great-circle distance between two latitude/longitude pairs given in degrees, using
 * the haversine formula on a sphere of radius EARTH_RADIUS. computeM returns whole meters,
 * computeKm divides that by 1000, and computeFormated renders kilometers with two decimals. All
 * three paths share computeM's range check and truncation.
 */
package cn.cyrorel.fish.manager

import android.annotation.SuppressLint
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 计算两组地球坐标之间的距离。
 */
object DistanceCalculator {
    // 地球半径（米）
    private const val EARTH_RADIUS = 6371008.8

    private fun computeKm(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double
    ): Float {
        // The 1f factor makes the division floating point, so 12345 m gives 12.345 km rather than
        // 12.
        return 1f * computeM(lat1, lng1, lat2, lng2) / 1000
    }

    @SuppressLint("DefaultLocale")
    fun computeFormated(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): String {
        return String.format("%.2f", computeKm(lat1, lon1, lat2, lon2))
    }

    /**
     * 计算两点之间的距离（基于哈弗辛公式）。
     *
     * @param lat1 第一个点的纬度（度）
     * @param lng1 第一个点的经度（度）
     * @param lat2 第二个点的纬度（度）
     * @param lng2 第二个点的经度（度）
     * @return 两点之间的距离，单位：米；坐标超出范围时返回 100000
     */
    fun computeM(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Int {
        // 验证输入参数
        if (lat1 < -90 || lat1 > 90 || lat2 < -90 || lat2 > 90 ||
            lng1 < -180 || lng1 > 180 || lng2 < -180 || lng2 > 180
        ) {
            // Any coordinate out of range yields 100000, which computeFormated shows as 100.00.
            return 100000
        }

        // 将纬度从度转换为弧度
        val lat1Rad = Math.toRadians(lat1)
        val lat2Rad = Math.toRadians(lat2)

        // 计算纬度和经度的差值（弧度）
        val deltaLat = Math.toRadians(lat2 - lat1)
        val deltaLng = Math.toRadians(lng2 - lng1)

        // 应用哈弗辛公式
        val a = sin(deltaLat / 2) * sin(deltaLat / 2) +
                cos(lat1Rad) * cos(lat2Rad) * sin(deltaLng / 2) * sin(deltaLng / 2)
        // 确保 a 不小于 0
        val clampedA = a.coerceAtLeast(0.0)

        val sqrtA = sqrt(clampedA)
        val sqrtOneMinusA = sqrt(1 - clampedA)

        // toInt truncates toward zero: two points on the equator one degree of longitude apart
        // give about 111195.08 and return 111195.
        return (2 * atan2(sqrtA, sqrtOneMinusA) * EARTH_RADIUS).toInt()
    }
}
