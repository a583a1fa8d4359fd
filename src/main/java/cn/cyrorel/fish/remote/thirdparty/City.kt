/*
 * Holds one location record, with its coordinates and codes kept as strings.
 */
package cn.cyrorel.fish.remote.thirdparty

data class City(
    val Location_ID: String,
    val Location_Name_ZH: String,
    val Adm1_Name_ZH: String,
    val Adm2_Name_ZH: String,
    val Latitude: String,
    val Longitude: String,
    val AD_code: String
)
