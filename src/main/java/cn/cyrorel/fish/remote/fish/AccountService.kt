package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.JsonUtil
import okhttp3.Callback

object AccountService {
    /**
     * The reg flag makes the same call register the name instead of logging in.
     */
    fun nameLogin(name: String, pwd: String, reg: Boolean, callback: Callback) {
        val json = JsonUtil.toJson(NameLoginReq(name, pwd, reg))
        // If the request cannot be built, callback is never called, here or in the calls below.
        FishConnect.enqueue("/fish/account/public/login/name", json, callback)
    }

    /**
     * code is sent as a JSON number, so leading zeros are lost: a code typed as 012345 goes out as
     * 12345.
     */
    fun phoneLogin(phone: String, code: Int, callback: Callback) {
        val json = JsonUtil.toJson(mapOf("phone" to phone, "code" to code))
        FishConnect.enqueue("/fish/account/public/login/phone", json, callback)
    }

    fun sendCode(phone: String, callback: Callback) {
        val json = JsonUtil.toJson(mapOf("phone" to phone))
        FishConnect.enqueue("/fish/account/public/code", json, callback)
    }

    fun unRegister(callback: Callback) {
        // Posts an empty body; the session header says whose account is removed.
        FishConnect.enqueue("/fish/account/unregister", "", callback)
    }
}
