/*
 * Gives every image load one Glide setup: builder returns an unstarted request with loading and
 * error drawables, both caches on and a 30-second timeout, and the caller attaches the target.
 */
package cn.cyrorel.fish.util

import android.content.Context
import android.graphics.drawable.Drawable
import cn.cyrorel.fish.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Glide 工具类，提供清理缓存、配置 option 以及统一获取 RequestBuilder 的方法。
 */
object GlideUtils {

    /** 获取全局统一的 Glide RequestBuilder */
    fun builder(context: Context, url: String): RequestBuilder<Drawable> {
        return Glide.with(context)
            .load(url).error(R.drawable.error)
            .placeholder(R.drawable.loading)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .timeout(30 * 1000)
    }

    /**
     * 清理磁盘缓存
     */
    fun clearDiskCache(context: Context) {
        // Glide requires this call on a background thread.
        Glide.get(context).clearDiskCache()
    }

    /**
     * 清理内存缓存
     */
    fun clearMemory(context: Context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory()
    }
}
