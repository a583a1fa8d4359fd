/*
 * Shows a centered, modal loading dialog with a spinning icon and a text label, managed through
 * the companion object. show first dismisses whatever dialog is held, then builds and shows a new
 * one for the given context, so only the newest stays visible. close dismisses the held dialog.
 * The companion keeps that dialog, and its context, after dismissal.
 */
package cn.cyrorel.fish.ui.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import cn.cyrorel.fish.R

class LoadingDialog private constructor(context: Context, themeResId: Int, label: String)
    : Dialog(context, themeResId) {

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var loadingDialog: LoadingDialog? = null

        fun close() {
            loadingDialog?.dismiss()
        }

        /**
         * The context must be able to host a dialog window, such as an Activity.
         */
        fun show(context: Context, label: String) {
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(context, label)
            loadingDialog?.show()
        }
    }

    /**
     * Public constructor that fixes the theme to the loading_dialog style.
     */
    constructor(context: Context, label: String): this(context, R.style.loading_dialog, label)

    /**
     * tip 文字
     */
    private var tvLoadingTx: TextView

    /**
     * 动画
     */
    private var ivLoading: ImageView

    init {
        setCanceledOnTouchOutside(false) // 屏幕外不能取消
        // Only outside touches are blocked, so the back key can still cancel the dialog, and
        // cancelling dismisses it.
        setOnCancelListener {
            dismiss()
        }
        setContentView(R.layout.common_loading_dialog) // 对话框的内容为 common_loading_dialog

        // These lookups work only after setContentView has run. Before it they find nothing, and
        // assigning null to these non-null fields would throw.
        tvLoadingTx = findViewById(R.id.tv_loading_tx)
        tvLoadingTx.text = label
        ivLoading = findViewById(R.id.iv_loading)
        val loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation)
        ivLoading.startAnimation(loadingAnimation)

        // The dialog is centered, and the content behind it is dimmed halfway, since dimAmount
        // runs from 0.0 (no dim) to 1.0 (fully dark).
        window!!.attributes.gravity = Gravity.CENTER
        window!!.attributes.dimAmount = 0.5f
    }
}
