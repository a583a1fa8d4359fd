package cn.cyrorel.fish.remote.fish

/**
 * index is the wheel slot the draw stops at; tips carries the message to show.
 */
data class LotteryWheelDrawResp(
    val result: Int,
    val tips: String,
    val index: Int,
)
