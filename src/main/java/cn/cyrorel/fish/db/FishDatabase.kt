/*
 * Room database over the user, check-in and location tables at schema version 8, reached through
 * one lazily built instance per process. getDatabase returns the cached Instance or builds it
 * under a lock. The builder registers a callback whose onCreate runs only when the database file
 * is first created, and it starts an IO coroutine that seeds check-in data.
 */
package cn.cyrorel.fish.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.cyrorel.fish.db.dao.CheckInDao
import cn.cyrorel.fish.db.dao.UserDao
import cn.cyrorel.fish.db.dao.UserLocationDao
import cn.cyrorel.fish.db.entity.CheckIn
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.db.entity.UserLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * 持久化数据库
 */
@Database(entities = [User::class, CheckIn::class, UserLocation::class], version = 8, exportSchema = false)
abstract class FishDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun checkInDao(): CheckInDao
    abstract fun locationDao() : UserLocationDao

    companion object {
        private const val DBNAME = "fish_database"
        @Volatile
        private var Instance: FishDatabase? = null

        fun getDatabase(context: Context): FishDatabase {
            // Reading the volatile field once lets the common path return without taking the lock.
            val database = Instance
            return if (database != null) {
                database
            } else synchronized(this) {
                // Rechecking inside the lock stops two racing callers from each building a
                // database; with no migrations supplied, a version change drops and recreates all
                // tables, losing stored rows.
                Instance ?: Room
                    .databaseBuilder(context.applicationContext, FishDatabase::class.java, DBNAME)
                    .fallbackToDestructiveMigration()
                    .addCallback(FishDatabaseCallback(CoroutineScope(Dispatchers.IO)))
                    .build()
                    .also { Instance = it }
            }
        }

        class FishDatabaseCallback(
            private val scope: CoroutineScope,
        ) : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // If Instance is still null when the file is created, no seeding is launched.
                Instance?.let { database ->
                    scope.launch(Dispatchers.IO) {
                        // Seeding is cancelled if it has not finished within 5000 ms.
                        withTimeout(5000) {
                            /* 数据库初始化数据 */
                            initCheckInData(database.checkInDao())
                        }
                    }
                }
            }
        }

        suspend fun initCheckInData(dao: CheckInDao) {
            // 暂不插入初始数据
        }
    }
}
