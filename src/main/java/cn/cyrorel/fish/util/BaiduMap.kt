/*
 * Opens a marker in another map app through its custom URL scheme. It first checks with
 * PackageUtils that PKG is installed and shows a toast otherwise.
 */
package cn.cyrorel.fish.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object BaiduMap {
    private const val PKG = "com.baidu.BaiduMap"

    private fun isAvailable(context: Context): Boolean {
        return PackageUtils.isAvailable(PKG, context)
    }

    fun marker(lon: Double, lat: Double, poiname: String = "钓鱼去", context: Context) {
        if (isAvailable(context)) {
            // location is written as lat,lon, and coord_type declares the pair to be WGS84.
            val url =
                "baidumap://map/marker?location=${lat},${lon}&coord_type=wgs84&title=${poiname}&content=钓鱼去&traffic=on&src=cn.cyrorel.fish"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "请先安装百度地图", Toast.LENGTH_SHORT).show()
        }
    }

}
