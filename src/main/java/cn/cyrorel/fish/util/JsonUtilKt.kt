@file:JvmName("JsonUtilKt")

package cn.cyrorel.fish.util

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Anonymous TypeToken subclasses keep the generic arguments that erasure would otherwise drop, so
 * Gson can build the right element types.
 */
internal val stringListType: Type = object : TypeToken<List<String>>() {}.type
internal val intLongMapType: Type = object : TypeToken<Map<Int, Long>>() {}.type
internal val intIntMapType: Type = object : TypeToken<Map<Int, Int>>() {}.type
internal val stringFloatMap: Type = object : TypeToken<Map<String, Float>>() {}.type
internal val stringStringMap: Type = object : TypeToken<Map<String, String>>() {}.type
