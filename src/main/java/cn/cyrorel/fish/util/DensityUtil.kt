package cn.cyrorel.fish.util

import android.content.Context
import android.content.res.Resources

object DensityUtil {
    /**
     * Without a context the system display metrics are used.
     */
    fun dpToPx(dp: Int, context: Context?): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel for positive dp. At density 2.625, 3dp is 7.875,
        // which gives 8.
        return (dp * density + 0.5f).toInt()
    }
}
