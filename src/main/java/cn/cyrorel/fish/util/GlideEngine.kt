/*
 * Supplies PictureSelector with image loading through Glide. A single shared instance comes from
 * createGlideEngine. Each method either starts a Glide request that loads a URL into an ImageView,
 * or pauses or resumes the requests tied to a context.
 */
package cn.cyrorel.fish.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * PictureSelector 的 Glide 图片加载引擎
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Created once, when the companion is initialised, and returned on every call. The
         * instance holds no state.
         */
        private val instance = GlideEngine()

        fun createGlideEngine(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * override caps the size of the decoded image at the given width and height.
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // 相册目录封面：小图、居中裁剪
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    /**
     * Grid cells use centre cropping, so every image fills its cell.
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    /**
     * Pausing and resuming act on the Glide request manager for this context, not on a single
     * request.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
