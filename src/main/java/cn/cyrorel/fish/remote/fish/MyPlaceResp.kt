/*
 * Reply with an integer result and a timeline item list that defaults to null.
 */
package cn.cyrorel.fish.remote.fish

data class MyPlaceResp (
    val result: Int,
    val items: List<TimelineListItem>? = null
)
