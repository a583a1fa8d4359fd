/*
 * Fetches a Baidu AI access token once init is called and keeps the decrypted copy in
 * baiduAiToken. That field stays null until a response decrypts successfully.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.util.EncryptUtil
import cn.cyrorel.fish.util.JsonUtil
import okhttp3.Call
import okhttp3.Callback
import java.util.Base64

object TokenService {
    /**
     * Volatile, so a write made from the callback is visible to other threads.
     */
    @Volatile
    var baiduAiToken: BaiduAiTokenResp? = null

    private val baiduAiCallBack = object : OkCallBackWrapper {
        override fun onSuccess(call: Call, json: String?) {
            JsonUtil.fromJson(json, BaiduAiTokenResp::class.java)?.apply {
                // If decryption yields null, return exits onSuccess and the earlier token, if any,
                // is kept.
                val bs = EncryptUtil.pbeDecrypt(
                    Base64.getDecoder().decode(this.accessToken),
                    this.pwd,
                    this.salt
                ) ?: return

                this.accessToken = String(bs)
                baiduAiToken = this
            }
        }
    }

    private fun loadBaiduAiToken(callback: Callback) {
        FishConnect.enqueue("/fish/app/token/baidu/ai", "", callback)
    }

    fun init() {
        loadBaiduAiToken(baiduAiCallBack)
    }
}
