/*
 * Login response mapped into a User entity. The result code and message stay on the response.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.db.entity.User

data class LoginResp(
    val result: Int,
    val msg: String?,
    val id: Long,
    val name: String,
    val nick: String,
    val avatar: String,
    // 微信号
    val wx: String?,
    // 手机号
    val phone: String?,
    val coins: Int = 0,
    val praised: Int = 0,
    val publish: Int = 0,
    val aboutMe: String,
    val accessToken: String,
) {

    /**
     * Profile fields are passed positionally, so their order must match the User constructor.
     */
    fun toUser(): User {
        val user = User(
            id, name, nick, avatar, wx, phone, coins, praised, publish, aboutMe
        )
        // The token is set as a property after construction rather than passed to the constructor.
        user.accessToken = accessToken
        return user
    }
}
