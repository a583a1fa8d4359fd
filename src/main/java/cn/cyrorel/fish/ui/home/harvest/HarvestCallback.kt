/*
 * Moves each network result of a harvest publish onto the fragment's lifecycle scope, so the
 * loading dialog closes and the wrapper's default handling runs on the main thread. The coroutines
 * are cancelled when the fragment is destroyed.
 */
package cn.cyrorel.fish.ui.home.harvest

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.ui.common.LoadingDialog
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response

class HarvestCallback(private val fragment: HarvestFragment) : OkCallBackWrapper {

    override fun onFailure(call: Call, e: IOException) {
        fragment.lifecycleScope.launch {
            LoadingDialog.close()
            super.onFailure(call, e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        fragment.lifecycleScope.launch {
            LoadingDialog.close()
            super.onResponse(call, response)
        }
    }

    /**
     * On success, confirms with a toast and removes the fragment.
     */
    override fun onSuccess(call: Call, body: String?) {
        fragment.lifecycleScope.launch {
            Toast.makeText(fragment.requireContext(), "发表成功", Toast.LENGTH_SHORT).show()
            fragment.close()
        }
    }
}
