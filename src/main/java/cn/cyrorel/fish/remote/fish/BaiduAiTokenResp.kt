package cn.cyrorel.fish.remote.fish

/**
 * accessToken arrives as Base64 PBE ciphertext and is replaced by its plain text once decrypted;
 * expireTime is in epoch milliseconds.
 */
data class BaiduAiTokenResp(
    var accessToken: String,
    val pwd: String,
    val salt: Long,
    val expireTime: Long
) {
    /**
     * A time equal to expireTime already counts as expired.
     */
    fun expired(): Boolean = System.currentTimeMillis() >= expireTime
}
