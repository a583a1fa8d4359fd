package cn.cyrorel.fish.remote.thirdparty

import android.widget.Toast
import cn.cyrorel.fish.FishApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * for baidu ai
 */
abstract class BdAiCallBackWrapper(private val processor: BaiduAiService.ResultProcessor) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // OkHttp calls this off the main thread, so the toast is shown from a main-thread
        // coroutine; an application context has no window for a dialog.
        MainScope().launch {
            Toast.makeText(FishApplication.context, "网络错误", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Any status other than 200 goes to the processor with a null result and that status code.
        if (response.code != 200) {
            response.close()
            processor.process(null, response.code)
            return
        }
        val bodyString: String? = response.body?.string()
        if (bodyString == null) {
            // A 200 with no body is reported as code -3.
            processor.process(null, -3)
            return
        }
        // The body is always non-null here, even though onSuccess takes a nullable String.
        onSuccess(call, bodyString)
    }

    abstract fun onSuccess(call: Call, body: String?)
}
