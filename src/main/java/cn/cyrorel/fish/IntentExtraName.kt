/*
 * Extra key under which FishApplication puts the User in login and update broadcasts.
 */
package cn.cyrorel.fish

class IntentExtraName {
	companion object {
		const val USER = "USER"
	}
}
