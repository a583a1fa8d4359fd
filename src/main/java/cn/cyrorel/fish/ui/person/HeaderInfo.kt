/*
 * Carries a user's id, nick, avatar and three counts, and fromUser copies all six fields from a
 * User.
 */
package cn.cyrorel.fish.ui.person

import cn.cyrorel.fish.db.entity.User

data class HeaderInfo(var id: Long, var nick: String, var avatar:String, var coins: Int = 0, var praised: Int = 0, var publish: Int = 0) {

    companion object {

        fun fromUser(user: User): HeaderInfo {
            return HeaderInfo(user.id, user.nick, user.avatar, user.coins, user.praised, user.publish)
        }
    }

}
