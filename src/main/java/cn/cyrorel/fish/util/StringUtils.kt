/*
 * Stateless string helpers for relative time labels, random alphanumeric strings, and regex checks
 * and masking for phone numbers and URLs. Each method builds its own formatter or regex on each
 * call.
 */
package cn.cyrorel.fish.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ThreadLocalRandom

/**
 * 字符串工具类
 */
object StringUtils {
    private const val CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    /**
     * 将时间戳格式化为微信朋友圈样式的时间字符串
     * 例如："3分钟前", "12小时前", "12天前", "12个月前", "yyyy年MM月dd日 HH点"
     * @param timestamp 毫秒时间戳
     * @return 格式化后的字符串
     */
    fun formatTimestamp(timestamp: Long): String {
        val currentTime = System.currentTimeMillis()
        // Integer division truncates at every step, e.g. a 7,200-second gap becomes 120 minutes
        // and then 2, giving "2小时前".
        var diff = (currentTime - timestamp) / 1000 // 秒数差
        if (diff < 60) {
            return diff.toString() + "秒前"
        }
        diff /= 60 // 分钟数差
        if (diff < 60) {
            return diff.toString() + "分钟前"
        }
        diff /= 60 // 小时数差
        if (diff < 24) {
            return diff.toString() + "小时前"
        }
        diff /= 24 // 天数差
        if (diff < 30) {
            return diff.toString() + "天前"
        }
        // A month counts as 30 days, so gaps of 360 days or more fall through to the absolute
        // date.
        diff /= 30 // 月数差
        if (diff < 12) {
            return diff.toString() + "个月前"
        }

        // 超过一年用具体日期格式
        val sdf =
            SimpleDateFormat("yyyy年MM月dd日 HH点", Locale.CHINA)
        val date = Date(timestamp)
        return sdf.format(date)
    }

    /**
     * 生成一串随机字符串（小写字母+大写字母+数字）
     *
     * @param length 字符串长度
     * @return 随机字符串
     */
    fun genStr(length: Int): String {
        val sb = StringBuilder(length)
        val rand = ThreadLocalRandom.current()
        for (i in 0 until length) {
            // Each character is drawn uniformly from the 62 entries of CHARACTERS; length 0 gives
            // an empty string.
            val index = rand.nextInt(CHARACTERS.length)
            sb.append(CHARACTERS[index])
        }
        return sb.toString()
    }

    /**
     * 判断手机号格式是否合法
     */
    fun isValidPhoneNumber(phone: String): Boolean {
        // 手机号一般11位数字，1开头，第二位为3-9之间
        val regex = "^1[3-9]\\d{9}$".toRegex()
        return regex.matches(phone)
    }

    /**
     * 判断链接是否合法
     */
    fun isValidUrl(url: String?): Boolean {
        if (url == null) return false
        val regex =
            "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9.-]+\\.[a-z]{2,13}(/[a-z0-9.-]*)*/?$".toRegex()
        return regex.matches(url)
    }

    /**
     * 隐藏手机号码
     */
    fun maskPhoneNumber(phone: String?): String {
        // Any other length returns an empty string; an 11-character value that is not all digits
        // misses the regex and comes back unchanged.
        if (phone == null || phone.length != 11) return ""
        val regex = "(\\d{3})\\d{6}(\\d{2})".toRegex()
        return phone.replace(regex, "$1******$2") // 结果例如 "138******99"
    }
}
