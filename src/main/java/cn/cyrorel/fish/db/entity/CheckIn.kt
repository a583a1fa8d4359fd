/*
 * Room entity for a user's check-in streak, stored in user_check_in; the unique userId index
 * allows at most one row per user.
 */
package cn.cyrorel.fish.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 用户签到
 */
@Entity(
    tableName = "user_check_in",
    indices = [Index(value = ["userId"], unique = true)],
)
data class  CheckIn(
    /** 签到编号 */
    @PrimaryKey
    var id: Long,
    /** 用户主键 */
    var userId: Long,
    /** 上次签到时间 */
    var lastTime: Long,
    /** 连续签到 */
    var continualDays: Int,
)
