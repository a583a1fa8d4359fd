/*
 * Checks whether a package is installed by collecting every installed package name and testing
 * membership.
 */
package cn.cyrorel.fish.util

import android.annotation.SuppressLint
import android.content.Context

/**
 * 安装包信息
 */
object PackageUtils {

    /**
     * 判断是否安装指定包
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun isAvailable(pkg:String,context: Context):Boolean{
        val packageManager=context.getPackageManager()
        // On Android 11 and later this lists only packages visible to the app.
        val packageInfos=packageManager.getInstalledPackages(0)
        val list=ArrayList<String>()
        for(info in packageInfos){
            list.add(info.packageName)
        }
        return list.contains(pkg)
    }
}
