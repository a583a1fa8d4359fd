/*
 * Formats epoch milliseconds as text and measures the absolute gap between two millisecond
 * timestamps in minutes, seconds or milliseconds.
 */
package cn.cyrorel.fish.util

import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

object TimeUtil {

    /**
     * 毫秒转时间
     * @param millis  默认当前时间
     * @param format
     * @param default 格式化失败时返回的值
     */
    fun formatTimeMillis(millis:Long=System.currentTimeMillis(), format:String="yyyy-MM-dd HH:mm:ss", default:String="1970-01-01 00:00:00"):String{
        return try {
            // An invalid pattern throws here and returns default; DateFormat.format(Object)
            // accepts the Long as a Number.
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            dateFormat.format(millis)
        }catch (e: Exception){
            default
        }
    }

    /**
     * 计算时间间隔（分钟）
     */
    fun minuteInterval(start: Long,end:Long):Long{
        // abs makes argument order irrelevant and division truncates, e.g. 119,999 ms gives 1.
        return (abs(start - end) / 60000)
    }

    /**
     * 计算时间间隔（秒）
     */
    fun secondInterval(start: Long,end:Long):Long{
        return (abs(start - end) / 1000)
    }

    /**
     * 计算时间间隔（毫秒）
     */
    fun timeInterval(start: Long,end:Long):Long{
        return (abs(start - end))
    }

}
