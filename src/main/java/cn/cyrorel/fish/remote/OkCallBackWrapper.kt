package cn.cyrorel.fish.remote

import android.widget.Toast
import cn.cyrorel.fish.FishApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * for the fish backend
 */
interface OkCallBackWrapper : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // OkHttp calls this off the main thread, so the toast is shown from a main-thread
        // coroutine.
        MainScope().launch {
            Toast.makeText(FishApplication.context, "网络错误", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Any status other than 200 is only reported to the user; onSuccess is not called.
        if (response.code != 200) {
            // The body is not read on this path, so the response is closed here. The code is still
            // readable after closing.
            response.close()
            MainScope().launch {
                Toast.makeText(FishApplication.context, "请求失败（${response.code}）", Toast.LENGTH_SHORT)
                    .show()
            }
            return
        }
        // string() reads the whole body and closes the response; a missing body hands null to
        // onSuccess.
        onSuccess(call, response.body?.string())
    }

    /**
     * Called on OkHttp's thread, not the main thread; implementations switch threads before
     * touching views.
     */
    fun onSuccess(call: Call, body: String?)
}
