package cn.cyrorel.fish.weather.utils

object WeatherUtil {
    /**
     * Maps a QWeather icon code to the category that picks the background bg_<n> (n = category,
     * or category / 10 for the two-digit ones) and the effect: 0 other, 1 sunny, 2 cloudy,
     * 3 overcast, 4 rain (40 light, 42 heavy), 5 thunder, 6 snow (61 heavy), 7 fog, 8 haze,
     * 9 sand and dust. A value under 100 is already a category and comes back unchanged.
     */
    @JvmStatic
    fun convert(code: Int): Int {
        // Order matters, because specific codes come before the ranges that contain them. 305
        // becomes 40 before in 300..399 can give 4, and 503 to 508 become 9 before 500..515 gives
        // 7.
        return when (code) {
            in 0..99 -> code
            100, 150 -> 1
            101, 102, 103, 151, 152, 153 -> 2
            104, 154 -> 3
            305, 309, 314 -> 40
            307, 308, 310, 311, 312, 316, 317, 318, 351 -> 42
            302, 303, 304 -> 5
            in 300..399 -> 4
            401, 402, 403, 409, 410 -> 61
            in 400..499 -> 6
            502, 511, 512, 513 -> 8
            in 503..508 -> 9
            in 500..515 -> 7
            else -> 0
        }
    }
}
