/*
 * Byte and hashing helpers. base64 and sha256 turn data into strings. The two pbe methods pass the
 * bytes, the password and the timestamp packed by longToByteArrayLittleEndian to PBE, and turn any
 * exception into null.
 */
package cn.cyrorel.fish.util

import android.util.Base64

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object EncryptUtil {
    fun base64(string: String): String {
        // Base64.DEFAULT wraps lines at 76 characters and appends a trailing newline, so the
        // result includes line breaks.
        return Base64.encode(string.toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
    }

    /**
     * The bytes are big-endian, so 0x01020304 yields [1, 2, 3, 4].
     */
    fun intToByteArray(value: Int): ByteArray {
        return byteArrayOf(
            (value shr 24).toByte(),
            (value shr 16).toByte(),
            (value shr 8).toByte(),
            value.toByte()
        )
    }

    /**
     * The least significant byte comes first, so 0x0102 yields [2, 1, 0, 0, 0, 0, 0, 0].
     */
    fun longToByteArrayLittleEndian(value: Long): ByteArray {
        return byteArrayOf(
            (value).toByte(),
            (value shr 8).toByte(),
            (value shr 16).toByte(),
            (value shr 24).toByte(),
            (value shr 32).toByte(),
            (value shr 40).toByte(),
            (value shr 48).toByte(),
            (value shr 56).toByte(),
        )
    }

    fun pbeEncrypt(bytes: ByteArray?, password: String, timestamp: Long): ByteArray? {
        return try {
            PBE().encrypt(
                bytes, password, longToByteArrayLittleEndian(timestamp)
            )
        } catch (e: Exception) {
            null
        }
    }

    fun pbeDecrypt(bytes: ByteArray?, password: String, timestamp: Long): ByteArray? {
        return try {
            PBE().decrypt(
                bytes, password, longToByteArrayLittleEndian(timestamp)
            )
        } catch (e: Exception) {
            null
        }
    }

    @Throws(IOException::class)
    fun sha256(data: ByteArray): String? {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(data)
            // Each byte becomes two lowercase hex digits, giving 64 characters for a SHA-256 hash.
            hash.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }
}
