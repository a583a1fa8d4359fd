/*
 * Decrypts bytes with DES. toKey builds a SecretKey from the raw key bytes through DESKeySpec,
 * which reads the first 8 bytes and throws InvalidKeyException if fewer are given, and a
 * SecretKeyFactory. decrypt passes that key to a Cipher in decrypt mode and returns the output of
 * doFinal. Nothing is caught, so every declared exception reaches the caller.
 */
package cn.cyrorel.fish.util

import android.annotation.SuppressLint

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * DES解密.
 */
object DES {
    /**
     * The bare algorithm name is used for both the key factory and the cipher, so the provider's
     * default mode and padding apply.
     */
    private const val ALGORITHM = "DES"

    /**
     * 获得密钥
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun toKey(keyBytes: ByteArray): SecretKey {
        // 实例化DES密钥规则
        val dks = DESKeySpec(keyBytes)
        // 实例化密钥工厂
        val keyFactory = SecretKeyFactory.getInstance(ALGORITHM)
        // 生成密钥
        return keyFactory.generateSecret(dks)
    }

    /**
     * DES解密
     *
     * @param data 待解密数据.
     * @param key 密钥.
     * @return 解密后的数据.
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    @SuppressLint("GetInstance")
    fun decrypt(data: ByteArray, key: ByteArray): ByteArray {
        // 还原密钥
        val k = toKey(key)
        val cipher = Cipher.getInstance(ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, k)
        // 执行解密操作
        return cipher.doFinal(data)
    }
}
