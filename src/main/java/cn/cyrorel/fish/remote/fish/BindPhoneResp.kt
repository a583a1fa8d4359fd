/*
 * Phone-binding response: a numeric result code and an optional phone number.
 */
package cn.cyrorel.fish.remote.fish

data class BindPhoneResp(
    val result: Int,
    val phone: String?
)
