/*
 * Passes check-in lookups by user ID and updates straight through to CheckInDao as suspend calls,
 * so callers need a coroutine.
 */
package cn.cyrorel.fish.db.repository

import cn.cyrorel.fish.db.dao.CheckInDao
import cn.cyrorel.fish.db.entity.CheckIn

class CheckInRepository(private val checkInDao: CheckInDao) {
    suspend fun getByUserId(userId: Long): CheckIn? = checkInDao.getByUserId(userId)

    suspend fun update(checkIn: CheckIn) {
        checkInDao.update(checkIn)
    }
}
