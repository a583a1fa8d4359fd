package cn.cyrorel.fish.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import cn.cyrorel.fish.db.entity.UserLocation

/**
 * Suspend functions, so callers on the main dispatcher do not touch the database on the main thread.
 */
@Dao
interface UserLocationDao {
    @Query("SELECT * FROM UserLocation")
    suspend fun list(): List<UserLocation>

    /**
     * Returns the row id of the inserted location.
     */
    @Insert
    suspend fun insert(location: UserLocation): Long

    /**
     * Not typed nullable, so callers should only ask for ids that exist.
     */
    @Query("SELECT * FROM UserLocation WHERE id = :id")
    suspend fun get(id: Long): UserLocation

    @Query("DELETE FROM UserLocation WHERE id = :id")
    suspend fun delete(id: Long)
}
