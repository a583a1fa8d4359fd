/*
 * Encrypts and decrypts bytes with a password-based cipher whose algorithm name and iteration
 * count are fixed per instance. Each call derives a key from the password and salt through toKey,
 * builds a fresh Cipher and finishes in one doFinal, so no cipher state carries between calls.
 * Decryption works only with the same algorithm, iteration count, password and salt used to
 * encrypt.
 */
package cn.cyrorel.fish.util

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

class PBE(private var  algorithm :String="PBEWithMD5AndDES", private  var iteration :Int=1) {

    fun decrypt(data: ByteArray?, password: String,salt: ByteArray): ByteArray {
        val pbeKey=toKey(password,salt)
        val paramSpec=PBEParameterSpec(salt,iteration)
        val cipher=Cipher.getInstance(algorithm)
        cipher.init(Cipher.DECRYPT_MODE,pbeKey,paramSpec)
        return cipher.doFinal(data)
    }

    fun encrypt(data: ByteArray?, password: String,salt: ByteArray): ByteArray {
        val pbeKey=toKey(password,salt)
        val paramSpec=PBEParameterSpec(salt,iteration)
        val cipher=Cipher.getInstance(algorithm)
        cipher.init(Cipher.ENCRYPT_MODE,pbeKey,paramSpec)
        return cipher.doFinal(data)
    }

    private fun toKey(password: String,salt: ByteArray): Key {
        val pbeKey = PBEKeySpec(password.toCharArray(), salt, iteration)//盐,迭代
        val secretKeyFactory = SecretKeyFactory.getInstance(algorithm)
        return secretKeyFactory.generateSecret(pbeKey);
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val salt = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
            val pbe=PBE()
            val data=pbe.encrypt("i am sample user, 我是测试用户。".toByteArray(),"password",salt)
            // toByteArray and String(ByteArray) both use UTF-8, so the Chinese text round-trips.
            val str=String(pbe.decrypt(data,"password",salt))
            println(str)
        }
    }

}
