/*
 * Reads files from the app's assets folder. An IO failure becomes an empty string or null, so
 * callers check the result instead of catching exceptions. list returns the asset listing
 * unchanged.
 */
package cn.cyrorel.fish.util

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AssertUtils {
    fun readText(fileName: String, context: Context): String {
        return try {
            BufferedReader(InputStreamReader(context.assets.open(fileName))).use { it.readText() }
        } catch (e: IOException) {
            ""
        }
    }

    fun readBytes(fileName: String, context: Context): ByteArray? {
        return try {
            context.assets.open(fileName).use { it.readBytes() }
        } catch (e: IOException) {
            null
        }
    }

    fun list(path: String, context: Context): Array<String>? {
        return context.assets.list(path)
    }

}
