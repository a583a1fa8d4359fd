/*
 * Shows a single URL in a WebView inside its own activity. open puts the URL into the Intent under
 * extra_key_url, and onCreate reads it back and loads it, so a launch without that extra leaves
 * the WebView blank. The close button only finishes the activity.
 */
package cn.cyrorel.fish.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import cn.cyrorel.fish.databinding.CommonWebActivityBinding

const val extra_key_url = "url"

/**
 * Shows one page in a WebView.
 */
class CommonWebActivity : AppCompatActivity() {
    companion object {
        fun open(context: Context, url: String) {
            context.startActivity(
                Intent(context, CommonWebActivity::class.java)
                    .putExtra(extra_key_url, url)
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
        intent.getStringExtra(extra_key_url)?.let { binding.commonWebView.loadUrl(it) }
    }
}
