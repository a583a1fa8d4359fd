/*
 * Action strings for the local broadcasts FishApplication sends on login, logout, user update and
 * weather initialisation.
 */
package cn.cyrorel.fish

class IntentAction {
	companion object {
		const val USER_LOGGED_IN = "cn.cyrorel.fish.USER_LOGGED_IN"
		const val USER_LOGOUT = "cn.cyrorel.fish.USER_LOGOUT"
		const val USER_UPDATE = "cn.cyrorel.fish.USER_UPDATE"
		const val WEATHER_CITY_INIT = "cn.cyrorel.fish.WEATHER_CITY_INIT"
	}
}
