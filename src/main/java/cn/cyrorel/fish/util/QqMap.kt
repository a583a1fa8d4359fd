package cn.cyrorel.fish.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * 腾讯地图
 */
object QqMap {

    private const val PKG="com.tencent.map"

    /**
     * 判断是否安装腾讯地图
     */
    private fun isAvailable(context: Context):Boolean{
        return PackageUtils.isAvailable(PKG,context)
    }

    /**
     * 腾讯地图路线规划
     * @param context
     * @param type   交通出行方式,driver自驾，coach公共交通(公交地铁)，walk步行，bike骑行，drive驾车
     * @param fromLng
     * @param fromLat
     * @param toLng
     * @param toLat
     * @param to
     * @param from
     */
    fun routePlan(context: Context,
                  type:String="drive",
                  fromLng:Double,
                  fromLat:Double,
                  toLng:Double,
                  toLat:Double,
                  to:String="钓鱼去",
                  from:String="我的位置") {
        // Coordinates go latitude first, e.g. fromLat 30.5 and fromLng 114.3 give
        // fromcoord=30.5,114.3. Because type has a default and later parameters do not, callers
        // can skip it only by using named arguments.
        val data = "qqmap://map/routeplan?type=${type}&from=${from}&fromcoord=$fromLat,$fromLng&to=${to}&tocoord=$toLat,$toLng"
        val intent = Intent("android.intent.action.VIEW", Uri.parse(data))
        intent.setPackage(PKG)
        // Required when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if(isAvailable(context)){
            // The install check avoids ActivityNotFoundException for an intent pinned to a missing
            // package.
            context.startActivity(intent)
        }else {
            Toast.makeText(context, "您没安装腾讯地图", Toast.LENGTH_SHORT).show()
        }
    }

}
