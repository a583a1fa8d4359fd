/*
 * Login request with a name, password and reg flag, all non-null.
 */
package cn.cyrorel.fish.remote.fish

data class NameLoginReq (
        val name: String,
        val pwd: String,
        val reg: Boolean
)
