/*
 * Reads device identifiers. androidId reads ANDROID_ID from secure settings, and phoneNumber
 * returns the line number only when READ_PHONE_NUMBERS is already granted.
 */
package cn.cyrorel.fish.util

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.fragment.app.FragmentActivity

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.cyrorel.fish.PermissionRequestCode

@SuppressLint("HardwareIds")
object Device {
    fun androidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun phoneNumber(activity: FragmentActivity): String? {
        try {
            val manager = activity.getSystemService(TelephonyManager::class.java)
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission.READ_PHONE_NUMBERS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without the permission, a request is started and null is returned at once. The
                // answer arrives later through the activity's permission callback under
                // PermissionRequestCode.READ_PHONE_NUMBERS, so a second call is needed after the
                // grant.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(permission.READ_PHONE_NUMBERS),
                    PermissionRequestCode.READ_PHONE_NUMBERS
                )
                return null
            }
            return manager.line1Number
        } catch (e: Throwable) {
            // Any throwable, including a missing service or a security exception, yields null.
            return null
        }
    }
}
