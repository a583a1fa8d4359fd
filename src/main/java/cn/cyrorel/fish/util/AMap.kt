/*
 * Opens a map app at a point by building a custom-scheme view URL and sending it as an explicit
 * intent restricted to PKG. When PackageUtils reports that package missing, a short toast is shown
 * instead of starting an activity.
 */
package cn.cyrorel.fish.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object AMap {
    private const val CATEGORY = "android.intent.category.DEFAULT"
    private const val PKG = "com.autonavi.minimap"

    private fun isAvailable(context: Context): Boolean {
        return PackageUtils.isAvailable(PKG, context)
    }

    fun viewMap(lon: Double, lat: Double, poiname: String = "钓鱼去", context: Context) {
        val url =
            "androidamap://viewMap?sourceApplication=cn.cyrorel.fish&poiname=${poiname}&lat=${lat}&lon=${lon}&dev=1"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(CATEGORY)
        intent.setPackage(PKG)
        // NEW_TASK is needed so the call also works from a non-Activity context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isAvailable(context)) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show()
        }
    }
}
