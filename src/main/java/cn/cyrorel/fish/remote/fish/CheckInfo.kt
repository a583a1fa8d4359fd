/*
 * Holds one user's check-in record, with its weekly coins kept as a JSON string.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.util.JsonUtil

data class CheckInfo(
    val id: Long,
    val userId: Long,
    val coins: Int,
    val userNick: String,
    val lastCheckInTime: Long,
    val allDays: Int,
    val continueDays: Int,
    val weeklyCoins: String,
    val patchCard: Int
) {
    /**
     * JsonUtil.intIntMap parses the string again on every call, and nothing is cached.
     */
    fun parseWeeklyCoins(): Map<Int, Int> = JsonUtil.intIntMap(weeklyCoins)
}
