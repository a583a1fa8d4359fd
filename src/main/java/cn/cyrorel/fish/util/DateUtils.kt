/*
 * Date helpers for display and grouping. startOfToday gives the day boundary that isToday and
 * isYesterday compare timestamps against. weekday and isInWeek convert timestamps to local dates
 * in the system zone, and weekday2Chinese labels the 1–7 values that weekday returns.
 */
package cn.cyrorel.fish.util

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters

object DateUtils {
    @SuppressLint("SimpleDateFormat")
    private val format = SimpleDateFormat("yyyy-MM-dd日 HH点")

    fun ddYYYYmmHHFormat(millis: Long): String = format.format(millis)

    fun startOfToday(): Long {
        val today = LocalDate.now()
        // Midnight of the current local date is converted at a fixed UTC+8 offset, then the
        // seconds are scaled to milliseconds.
        return today.atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8)) * 1000
    }

    fun isToday(millis: Long?): Boolean {
        if (millis == null) {
            return false;
        }
        val todayStart = startOfToday()
        // The range is half-open, so exactly todayStart + dayMillis counts as tomorrow.
        return millis >= todayStart && millis < todayStart + dayMillis
    }

    fun isYesterday(millis: Long): Boolean {
        val todayStart = startOfToday()
        return millis >= todayStart - dayMillis && millis < todayStart
    }

    fun weekday(millis: Long): Int {
        val date = Instant.ofEpochMilli(millis)
        return date.atZone(ZoneId.systemDefault()).toLocalDate().dayOfWeek.value
    }

    fun isInWeek(millis: Long): Boolean {
        val today = LocalDate.now()
        // The week runs Monday through Sunday with both ends inclusive, since only dates strictly
        // before or after them are rejected.
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val sunday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        val date = Instant.ofEpochMilli(millis)
        val dayOfWeek = date.atZone(ZoneId.systemDefault()).toLocalDate()
        return !(dayOfWeek.isBefore(monday) or dayOfWeek.isAfter(sunday))
    }

    fun weekday2Chinese(i: Int): String {
        return when {
            // Today's weekday is checked first, so that day gets the today label instead of its
            // weekday name.
            i == weekday(System.currentTimeMillis()) -> "今天"
            i == 1 -> "周一"
            i == 2 -> "周二"
            i == 3 -> "周三"
            i == 4 -> "周四"
            i == 5 -> "周五"
            i == 6 -> "周六"
            i == 7 -> "周日"
            else -> ""
        }
    }

    const val dayMillis = 24 * 60 * 60 * 1000

    const val daySeconds = 24 * 60 * 60
}
