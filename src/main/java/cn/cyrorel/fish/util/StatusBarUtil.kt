package cn.cyrorel.fish.util

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding

/**
 * 状态栏工具
 */
object StatusBarUtil {
    /**
     * The window is laid out under a transparent status bar, and the top view, padded by the status
     * bar height, paints the drawable there. Each screen keeps its own look because the drawable
     * lives on its own view. darkIcons asks for dark status bar icons, for light drawables.
     */
    fun setStatusBarBackground(activity: Activity, drawable: Drawable, topView: View, darkIcons: Boolean) {
        val window = activity.window
        // Without this the content stops below the status bar, and the drawable never shows behind
        // it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkIcons
        topView.background = drawable
        // The layout padding is read once, so repeated inset passes add the bar height to it
        // instead of piling up.
        val top = topView.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(topView) { view, insets ->
            view.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
