/*
 * Room DAO that reads one user's user_check_in row by userId, null when absent, and updates a row
 * by primary key.
 */
package cn.cyrorel.fish.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import cn.cyrorel.fish.db.entity.CheckIn

@Dao
interface CheckInDao {
    @Query("SELECT * FROM user_check_in WHERE userId = :userId")
    suspend fun getByUserId(userId: Long): CheckIn?

    @Update
    suspend fun update(checkIn: CheckIn)
}
