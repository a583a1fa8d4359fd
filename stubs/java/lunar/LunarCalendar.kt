// Stand-in for the outside lunar-calendar class WeatherFragment uses; no registry serves it under this name.
// The conversion is done by cn.6tail:lunar (com.nlf.calendar.Lunar).
package lunar

import com.nlf.calendar.Lunar

import java.util.Calendar

class LunarCalendar(calendar: Calendar) {
    private val lunar = Lunar.fromDate(calendar.time)

    /** The year's stem and branch, e.g. "甲辰". */
    fun chineseYear(): String = lunar.yearInGanZhi

    /** The lunar month and day, e.g. "冬月十三" ("闰" before a leap month). */
    override fun toString(): String = "${lunar.monthInChinese}月${lunar.dayInChinese}"
}
