/*
 * Maps weather codes to drawable resource ids or Drawables, for icons and day or night
 * backgrounds. Names are built as strings such as icon_<code><suffix> or bg_<n>_<d|n> and resolved
 * through getIdentifier. When the lookup yields zero or throws, a fixed default id is used
 * instead. Icons come either from the plugin lookup or from the app's own drawables, depending on
 * the icon setting, and backgrounds pick day or night from the current hour.
 */
package cn.cyrorel.fish.weather.utils

import android.content.Context
import android.graphics.drawable.Drawable

import settings.IconSettings

import cn.cyrorel.fish.weather.R
import cn.cyrorel.fish.weather.plugin.PluginUtil

import kotlin.jvm.JvmStatic

object IconUtils {
    private fun getDayBg(context: Context, codeType: Int): Int {
        var code = WeatherUtil.convert(codeType)
        // A single integer division brings a two-digit category down to its first digit. For
        // example, 42 gives bg_4_d and 61 gives bg_6_d.
        if (code > 10) {
            code /= 10
        }
        return getDrawableRes(context, "bg_${code}_d", R.drawable.bg_0_d)
    }

    @JvmStatic
    fun getDayIcon(context: Context, weatherCode: String): Drawable? {
        return getIcon(context, weatherCode, "d")
    }

    @JvmStatic
    fun getDayIconDark(context: Context, weather: String): Int {
        // Unlike getDayIcon, this ignores the icon mode and always resolves against the app's own
        // drawables, returning an id rather than a Drawable.
        val fileName = "icon_${parseCode(weather, "d")}"
        return getDrawableRes(context, fileName, R.drawable.icon_100d)
    }

    private fun getDrawableRes(context: Context, drawable: String, def: Int): Int {
        return getRes(context, "drawable", drawable, def)
    }

    private fun getIcon(context: Context, weatherCode: String, suffix: String): Drawable {
        // Icon mode 1 means the icons come from the installed plugin
        val isPluginMode = IconSettings.getIconMode(context) == 1
        val fileName = "icon_${parseCode(weatherCode, suffix)}"
        if (isPluginMode) {
            // The plugin result may be null; then the day default icon_100d is used, whatever
            // suffix was asked for.
            return PluginUtil.getPluginRes(context, fileName) ?: (context.getResources().getDrawable(R.drawable.icon_100d))
        } else {
            return context.getResources().getDrawable(getDrawableRes(context, fileName, R.drawable.icon_100d))
        }
    }

    private fun getNightBg(context: Context, codeType: Int): Int {
        var code = WeatherUtil.convert(codeType)
        // This is the same reduction as the day background, but it resolves the _n variant with
        // bg_0_n as the fallback.
        if (code > 10) {
            code /= 10
        }
        return getDrawableRes(context, "bg_${code}_n", R.drawable.bg_0_n)
    }

    @JvmStatic
    fun getNightIcon(context: Context, weatherCode: String): Drawable? {
        return getIcon(context, weatherCode, "n")
    }


    @JvmStatic
    fun getNightIconDark(context: Context, weather: String): Int {
        val fileName = "icon_${parseCode(weather, "n")}"
        return getDrawableRes(context, fileName, R.drawable.icon_100n)
    }

    private fun getRes(context: Context, defType: String, drawable: String, def: Int): Int {
        return try {
            val resid = context.getResources().getIdentifier(drawable, defType, context.getPackageName())
            //若未找到对应的图标，则返回默认图标
            if (resid == 0) def else resid
        } catch (e: Exception) {
            // Any exception from the lookup also yields the default, so callers always receive a
            // usable id.
            def
        }
    }

    @JvmStatic
    fun isDay(): Boolean {
        val hour = DateUtil.getNowHour()
        // Hours 7 to 18 inclusive count as day; 6 and 19 count as night.
        return hour in 7..18
    }

    private fun parseCode(code: String, suffix: String): String {
        // An empty code is treated as 0; any other non-numeric string makes parseInt throw
        // NumberFormatException.
        var number = Integer.parseInt(if (code.isEmpty()) "0" else code)
        // Codes in these three ranges lose 50 and always get the n suffix, whatever suffix was
        // passed: 154 with d gives 104n.
        return if (number in 150..198 || number in 350..398 || number in 450..498) {
            number -= 50
            "${number}n"
        } else {
            "${number}${suffix}"
        }
    }

    fun getBg(context: Context, codeType: Int): Int {
        return if (isDay()) getDayBg(context, codeType) else getNightBg(context, codeType)
    }

    fun getDefaultBg(): Int {
        // Returns the code-0 background for the current half of the day without any weather
        // conversion.
        return if (isDay()) R.drawable.bg_0_d else R.drawable.bg_0_n
    }
}
