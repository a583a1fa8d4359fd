package cn.cyrorel.fish.remote.fish

/**
 * index presumably selects the wheel slot; tips carries the message to show.
 */
data class LotteryWheelDrawResp(
    val result: Int,
    val tips: String,
    val index: Int,
)
