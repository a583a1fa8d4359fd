package cn.cyrorel.fish.weather.utils

import java.util.Calendar

/**
 * The clock is read on every call; nothing is cached.
 */
object DateUtil {
    /** The hour of the day, 0 to 23, in the device's time zone. */
    @JvmStatic
    fun getNowHour(): Int = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
}
