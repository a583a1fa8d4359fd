/*
 * Sends user-account requests. Each method builds a JSON body from its arguments and passes the
 * path, the body and the caller's OkHttp Callback to FishConnect.enqueue, so any reply reaches the
 * caller through that callback.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.util.JsonUtil
import okhttp3.Callback

object UserService {
    fun bindPhone(phone: String, code: String, callback: Callback){
        // Both values go into one JSON object with the keys phone and code.
        val map=mapOf("phone" to phone,"code" to code)
        val json= JsonUtil.toJson(map)
        FishConnect.enqueue("/fish/user/bind/phone",json,callback)
    }

    /**
     * 装载header设置项
     */
    fun loadHeader(callback: Callback){
        // This request takes no parameters, so the body is an empty string.
        FishConnect.enqueue("/fish/user/public/info/header","",callback)
    }

    /**
     * The four modify methods differ only in path; each puts the new text under the single key
     * value.
     */
    fun modifyAbout(value: String, callback: Callback){
        val map=mapOf("value" to value)
        val json= JsonUtil.toJson(map)
        FishConnect.enqueue("/fish/user/modify/about",json,callback)
    }

    fun modifyAvatar(value: String, callback: Callback){
        val map=mapOf("value" to value)
        val json= JsonUtil.toJson(map)
        FishConnect.enqueue("/fish/user/modify/avatar",json,callback)
    }

    fun modifyName(value: String, callback: Callback){
        val map=mapOf("value" to value)
        val json= JsonUtil.toJson(map)
        FishConnect.enqueue("/fish/user/modify/name",json,callback)
    }

    fun modifyNick(value: String, callback: Callback){
        val map=mapOf("value" to value)
        val json= JsonUtil.toJson(map)
        FishConnect.enqueue("/fish/user/modify/nick",json,callback)
    }
}
