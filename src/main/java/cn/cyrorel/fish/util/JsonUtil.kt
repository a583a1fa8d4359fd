/*
 * Parses JSON into a few fixed map and list shapes and serializes objects back, all through one
 * shared Gson instance. The Type values come from anonymous TypeToken subclasses, which keep
 * generic arguments such as Map<Int, Long> that a plain Class would lose.
 */
package cn.cyrorel.fish.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal val stringListType: Type = object : TypeToken<List<String>>() {}.type
internal val intLongMapType: Type = object : TypeToken<Map<Int, Long>>() {}.type
internal val intIntMapType: Type = object : TypeToken<Map<Int, Int>>() {}.type
internal val stringFloatMapType: Type = object : TypeToken<Map<String, Float>>() {}.type
internal val stringStringMapType: Type = object : TypeToken<Map<String, String>>() {}.type

/**
 * 简单JSON工具类，依赖Gson。
 */
object JsonUtil {
    val gson = Gson()

    fun stringStringMap(json: String): Map<String, String>? {
        return try {
            // Malformed JSON yields null, while the JSON literal null yields an empty map.
            gson.fromJson<Map<String, String>>(json, stringStringMapType) ?: emptyMap()
        } catch (e: Exception) {
            null
        }
    }

    fun intLongMap(json: String): Map<Int, Long> {
        // Unlike stringStringMap, parse errors propagate as exceptions; object keys such as "1"
        // become Int.
        return gson.fromJson<Map<Int, Long>>(json, intLongMapType) ?: emptyMap()
    }

    fun intIntMap(json: String): Map<Int, Int> {
        return gson.fromJson<Map<Int, Int>>(json, intIntMapType) ?: emptyMap()
    }

    fun stringFloatMap(json: String): Map<String, Float> {
        return gson.fromJson<Map<String, Float>>(json, stringFloatMapType) ?: emptyMap()
    }

    fun stringList(json: String): List<String> =
        gson.fromJson<List<String>>(json, stringListType) ?: emptyList()

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        return try {
            // A null json string makes Gson return null.
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }
}
