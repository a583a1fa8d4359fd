package cn.cyrorel.fish.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 本地用户
 */
@Entity(tableName = "user")
data class User(
    @PrimaryKey val id: Long,
    /** 第三方登录名称 */
    var name: String,
    /** 用戶昵称 */
    var nick: String,
    /** 用戶头像 */
    var avatar: String,
    /** 微信号码 */
    var wx: String? = null,
    /** 手机号码 */
    var phone: String? = null,
    /** 我的金币 */
    var coins: Int = 0,
    /** 获赞数量 */
    var praised: Int = 0,
    /** 发布数量 */
    var publish: Int = 0,
    /** 个人简介 */
    var aboutMe: String? = null,
    var current: Boolean = true
) : Serializable {
    /** 访问令牌 */
    var accessToken: String? = null
}
