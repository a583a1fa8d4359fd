package cn.cyrorel.fish.remote.fish

/**
 * Pairs a result code with the timeline items, which may be null.
 */
data class TimelineListResp(
    val result: Int,
    val items: MutableList<TimelineListItem>?
)
