/*
 * Turns coordinates into a UserLocation by reverse geocoding through the platform Geocoder in the
 * default locale. It also offers a standalone bd09ToWgs84 transform, which getLocation does not
 * call.
 */
package cn.cyrorel.fish.manager

import android.content.Context
import android.location.Address
import android.location.Geocoder
import cn.cyrorel.fish.db.entity.UserLocation
import java.util.Locale
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

internal object GeoUtil {
    // 获取地址信息
    private fun getAddress(
        latitude: Double,
        longitude: Double,
        context: Context
    ): Address? {
        val geocoder = Geocoder(context, Locale.getDefault())
        return try {
            // At most one result is requested, and an empty list makes get(0) throw; that throw,
            // like any Geocoder failure, is caught and yields null.
            geocoder.getFromLocation(latitude, longitude, 1)?.get(0)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * BD09 转 WGS84
     */
    fun bd09ToWgs84(bdLng: Double, bdLat: Double): Pair<Double, Double> {
        // Offsets the input, converts it to a radius and an angle that are each nudged by a small
        // sinusoidal term, then converts back to longitude and latitude.
        val x = bdLng - 0.0065
        val y = bdLat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * PI * 3000.0 / 180.0)
        val theta = atan2(y, x) - 0.000003 * cos(x * PI * 3000.0 / 180.0)
        val wgsLng = z * cos(theta)
        val wgsLat = z * sin(theta)
        return Pair(wgsLng, wgsLat)
    }

    // 获取位置信息对象
    fun getLocation(
        longitude: Double,
        latitude: Double,
        context: Context
    ): UserLocation? {
        val addr = getAddress(latitude, longitude, context) ?: return null
        // Coordinates come from the returned Address rather than the inputs, and any field the
        // Address lacks is copied as null.
        return UserLocation(longitude = addr.longitude, latitude = addr.latitude).apply {
            country = addr.countryName
            province = addr.adminArea
            city = addr.locality
            district = addr.subLocality
            town = addr.featureName
            street = addr.thoroughfare
            streetNumber = addr.subThoroughfare
        }
    }
}
