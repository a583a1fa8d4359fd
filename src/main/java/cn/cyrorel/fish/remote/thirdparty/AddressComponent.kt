/*
 * Holds one address split into parts. Country through city are required; finer fields default to
 * empty strings, and adcode defaults to -1.
 */
package cn.cyrorel.fish.remote.thirdparty

data class AddressComponent(
    var country:String,
    var countryCode:Int,
    var countryCodeIso:String,
    var countryCodeIso2:String,
    var province:String,
    var city:String,
    var district:String="",
    var town:String="",
    var townCode:String="",
    var street:String="",
    var streetNumber:String="",
    var adcode:Int=-1,
    var direction:String="",
    var distance:String="")
