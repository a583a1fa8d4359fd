/*
 * Wraps a result code and a PlaceItem list that defaults to null.
 */
package cn.cyrorel.fish.remote.fish

data class PlaceListResp(val result: Int, val items: List<PlaceItem>? = null)
