/*
 * Room DAO for the user table. It reads the first row with current = 1, or null if there is none;
 * inserts a row, replacing any conflicting row; or updates a row by primary key.
 */
package cn.cyrorel.fish.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.cyrorel.fish.db.entity.User

@Dao
interface UserDao {
    @Query("SELECT * FROM `user` WHERE `current` = 1 LIMIT 1")
    suspend fun getCurrent(): User?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(user: User)

    @Update
    suspend fun update(user: User)
}
