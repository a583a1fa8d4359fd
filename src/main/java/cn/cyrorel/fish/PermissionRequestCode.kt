/*
 * Distinct integer codes, one for each permission request kind, so that results can be told apart.
 */
package cn.cyrorel.fish

class PermissionRequestCode {
	companion object {
		const val REQUEST_LOCATION_PERMISSION: Int = 1
		const val READ_PHONE_NUMBERS: Int = 2
		const val ACCESS_MEDIA_LOCATION: Int = 3
	}
}
