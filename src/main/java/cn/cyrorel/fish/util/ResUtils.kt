package cn.cyrorel.fish.util

import android.annotation.SuppressLint
import android.content.Context

/**
 * 本地资源工具
 */
object ResUtils {

    /**
     * 根据资源名称和资源类型（如 drawable，mipmap 等）获取资源id
     * @param name 资源名称
     * @param type 资源类型
     * @param context context
     */
    @SuppressLint("DiscouragedApi")
    fun getResId(name: String, type: String,context: Context): Int {
        // Returns 0 when no resource matches the name and type.
        return context.getResources().getIdentifier(name, type, context.packageName);
    }

}
