/*
 * Holds a reverse-geocoding reply and turns it into a UserLocation entity, passing the coordinates
 * through the constructor and copying each address part field by field.
 */
package cn.cyrorel.fish.remote.thirdparty

import cn.cyrorel.fish.db.entity.UserLocation

data class ReverseGeoCode(
    var status: Int,
    var result: Result
) {
    fun toLocation(): UserLocation {
        // Longitude is filled from lng and latitude from lat. status is never read here, so a
        // reply with a failing status still converts, and the caller must check it first.
        val location = UserLocation(longitude = result.location.lng, latitude = result.location.lat)
        location.country = result.addressComponent.country
        location.province = result.addressComponent.province
        location.city = result.addressComponent.city
        location.district = result.addressComponent.district
        location.street = result.addressComponent.street
        location.town = result.addressComponent.town
        location.streetNumber = result.addressComponent.streetNumber
        return location
    }
}
