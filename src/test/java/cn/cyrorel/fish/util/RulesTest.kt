/*
 * Pins down utility results with JUnit 4 assertions: each test calls the utilities directly with
 * fixed inputs, or with inputs built from the current clock for the date and time cases.
 */
package cn.cyrorel.fish.util

import cn.cyrorel.fish.manager.DistanceCalculator
import cn.cyrorel.fish.manager.GeoUtil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The plain rules the jobs rest on: distances, coordinates, phone numbers, dates and JSON parsing.
 */
class RulesTest {
    @Test
    fun distanceIsHaversineInWholeMetresAndOutOfRangeGivesTheSentinel() {
        // One degree of latitude on the mean earth radius.
        assertEquals(111195, DistanceCalculator.computeM(0.0, 0.0, 1.0, 0.0))
        // A latitude beyond 90 here, or a longitude beyond 180 on the next line, is expected to
        // give 100000 rather than a distance.
        assertEquals(100000, DistanceCalculator.computeM(91.0, 0.0, 0.0, 0.0))
        assertEquals(100000, DistanceCalculator.computeM(0.0, 0.0, 0.0, 181.0))
    }

    @Test
    fun baiduCoordinatesLoseTheirOffsetAndCorrection() {
        val (lng, lat) = GeoUtil.bd09ToWgs84(116.404, 39.915)
        assertEquals(116.397627, lng, 1e-6)
        assertEquals(39.908657, lat, 1e-6)
    }

    @Test
    fun phoneCheckTakesElevenDigitMobileNumbersOnly() {
        assertTrue(StringUtils.isValidPhoneNumber("13812345678"))
        // A number starting with 12 is rejected, and so are ten and twelve digits; eleven digits
        // starting with 138 pass.
        assertFalse(StringUtils.isValidPhoneNumber("12812345678"))
        assertFalse(StringUtils.isValidPhoneNumber("1381234567"))
        assertFalse(StringUtils.isValidPhoneNumber("138123456789"))
    }

    @Test
    fun timestampsReadAsTimeAgo() {
        val now = System.currentTimeMillis()
        // The extra 500 ms puts the elapsed time just past three minutes and two days rather than
        // exactly on them.
        assertEquals("3分钟前", StringUtils.formatTimestamp(now - 3 * 60_000 - 500))
        assertEquals("2天前", StringUtils.formatTimestamp(now - 2 * 86_400_000L - 500))
    }

    @Test
    fun todayAndYesterdayAreSplitAtStartOfDay() {
        val start = DateUtils.startOfToday()
        assertTrue(DateUtils.isToday(start))
        // One millisecond before the start of today counts as yesterday, not today, and a null
        // timestamp is never today.
        assertFalse(DateUtils.isToday(start - 1))
        assertTrue(DateUtils.isYesterday(start - 1))
        assertFalse(DateUtils.isToday(null))
    }

    @Test
    fun jsonErrorPathsGiveNullOrEmpty() {
        // Malformed JSON gives null, while the literal null and an empty string give empty
        // collections.
        assertNull(JsonUtil.fromJson("{not json", Map::class.java))
        assertNull(JsonUtil.stringStringMap("[1,"))
        assertEquals(emptyMap<String, String>(), JsonUtil.stringStringMap("null"))
        assertEquals(emptyList<String>(), JsonUtil.stringList(""))
        assertEquals(listOf("a", "b"), JsonUtil.stringList("[\"a\",\"b\"]"))
    }
}
