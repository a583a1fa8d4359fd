/*
 * Response to a modify request, holding only its result code.
 */
package cn.cyrorel.fish.remote.fish

data class ModifyResp(
    val result: Int
)
