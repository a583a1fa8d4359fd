/*
 * Forwards reads of the current user, upserts and updates to UserDao as suspend calls with no
 * added logic, so callers need a coroutine.
 */
package cn.cyrorel.fish.db.repository

import cn.cyrorel.fish.db.dao.UserDao
import cn.cyrorel.fish.db.entity.User

class UserRepository(private val userDao: UserDao) {

    suspend fun current(): User? {
        return userDao.getCurrent()
    }

    suspend fun insertOrUpdate(user: User) {
        userDao.insertOrUpdate(user)
    }

    suspend fun update(user: User) {
        userDao.update(user)
    }
}
