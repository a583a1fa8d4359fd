/*
 * Profile header data from the server, converted into the UI's HeaderInfo; unset counters default
 * to zero.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.ui.person.HeaderInfo

data class HeaderInfoResp(
    var id: Long,
    var nick: String,
    var avatar: String,
    var coins: Int = 0,
    var praised: Int = 0,
    var publish: Int = 0,
) {

    /**
     * Arguments are positional, so their order must match HeaderInfo's constructor.
     */
    fun toHeaderInfo() = HeaderInfo(
        id, nick, avatar, coins, praised, publish
    )
}
