/*
 * Stateless helpers, reached through a single shared instance, that classify integer weather icon
 * codes and pick a color resource.
 */
package cn.cyrorel.fish.ui.weather;

import androidx.annotation.ColorRes;

import cn.cyrorel.fish.R;

import androidx.annotation.NonNull;

import kotlin.ranges.IntRange;

public final class WeatherUtils {

    @NonNull
    public static final WeatherUtils INSTANCE = new WeatherUtils();

    private WeatherUtils() {
    }

    public final boolean isFine(int icon) {
        // Exactly two codes count as fine; every other value, including unknown ones, falls
        // through to false.
        return icon == 100 || icon == 150;
    }

    @ColorRes
    public final int determineIconColor(int icon) {
        // Resolves to the cloud color for every code except those two.
        return isFine(icon) ? R.color.weather_sunny : R.color.weather_cloud;
    }

    public final boolean isNight(int icon) {
        // Kotlin ranges include both ends, so 150 through 153 match and 154 does not.
        if (new IntRange(150, 153).contains(icon)) {
            return true;
        } else if (new IntRange(350, 351).contains(icon)) {
            return true;
        } else {
            return new IntRange(456, 457).contains(icon);
        }
    }
}
