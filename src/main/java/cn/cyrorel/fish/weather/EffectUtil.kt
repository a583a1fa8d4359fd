package cn.cyrorel.fish.weather

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import cn.cyrorel.fish.weather.effects.EffectSnow2Drawable

object EffectUtil {
    /**
     * The animated effect for a weather category (see WeatherUtil.convert): falling snow for 6
     * (light) and 61 (heavy). Every other category has no effect of its own and gets null.
     */
    @JvmStatic
    fun getEffect(context: Context, category: Int): Drawable? {
        val type = when (category) {
            // Categories map to EffectSnow2Drawable's own type codes: 6 to 0 and 61 to 2.
            6 -> 0
            61 -> 2
            else -> return null
        }
        val flakes = arrayOf(R.drawable.effect_snow_0, R.drawable.effect_snow_1)
            .map { ContextCompat.getDrawable(context, it)!! }
        return EffectSnow2Drawable(type, flakes.toTypedArray())
    }
}
