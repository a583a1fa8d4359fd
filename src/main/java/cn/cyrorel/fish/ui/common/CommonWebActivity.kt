package cn.cyrorel.fish.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import cn.cyrorel.fish.databinding.CommonWebActivityBinding

/**
 * Shows one page in a WebView. The extra key lives in the Java class CommonWebActivityKt, so this
 * file must hold no top-level declarations.
 */
class CommonWebActivity : AppCompatActivity() {
    companion object {
        fun open(context: Context, url: String) {
            context.startActivity(
                Intent(context, CommonWebActivity::class.java)
                    .putExtra(CommonWebActivityKt.extra_key_url, url)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CommonWebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.commonWebClose.setOnClickListener { finish() }
        // Links on the page open in this view, not in a browser.
        binding.commonWebView.webViewClient = WebViewClient()
        intent.getStringExtra(CommonWebActivityKt.extra_key_url)?.let { binding.commonWebView.loadUrl(it) }
    }
}
