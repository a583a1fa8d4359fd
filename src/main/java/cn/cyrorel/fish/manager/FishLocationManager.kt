package cn.cyrorel.fish.manager

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.cyrorel.fish.PermissionRequestCode
import cn.cyrorel.fish.db.entity.UserLocation
import java.util.function.Consumer

/**
 * Wraps the platform LocationManager for the app, with permission and provider checks gating every
 * fix request. GPS is preferred under fine permission, and the network provider is used under
 * coarse. getCurrentLocation and getLastKnownLocation return single fixes, and getUserLocation
 * passes the last fix to GeoUtil to get an address. The requestXUpdates calls register a listener
 * that removeUpdates must later unregister with the same instance. No state is kept, because each
 * call looks up the system service again. reqPermDialog and requestPermission start the runtime
 * permission flow, and its answer reaches the activity's onRequestPermissionsResult.
 */
object FishLocationManager {

    /**
     * 检查用户是否授予了粗略位置（网络位置）权限。
     *
     * @param context 上下文。
     * @return 如果权限被授予，为 true；否则为 false。
     */
    fun checkCoarsePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 检查用户是否授予了精确位置（GPS）权限。
     *
     * @param context 上下文。
     * @return 如果权限被授予，为 true；否则为 false。
     */
    fun checkFinePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 获取当前位置。
     *
     * @param context    上下文。
     * @param onLocation 当位置被获取时的回调。
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun getCurrentLocation(context: Context, onLocation: Consumer<Location>) {
        // GPS wins when both paths qualify, and if neither provider is enabled with its
        // permission, nothing is requested and onLocation is never called. The callback runs on
        // the main thread through the main executor with no cancellation signal, and the platform
        // may pass it null when no fix is found.
        if (isGpsEnabled(context) && checkFinePermission(context)) {
            // 使用 GPS 提供者获取当前位置
            context.getSystemService(LocationManager::class.java)
                .getCurrentLocation(
                    LocationManager.GPS_PROVIDER,
                    null,
                    ContextCompat.getMainExecutor(context),
                    onLocation
                )
        } else if (isNetworkEnabled(context) && checkCoarsePermission(context)) {
            // 使用网络提供者获取当前位置
            context.getSystemService(LocationManager::class.java)
                .getCurrentLocation(
                    LocationManager.NETWORK_PROVIDER,
                    null,
                    ContextCompat.getMainExecutor(context),
                    onLocation
                )
        }
    }

    /**
     * 获取上次已知的位置。
     *
     * @param context 上下文。
     * @return 上次已知的位置，如果无法获取则为 null。
     */
    fun getLastKnownLocation(context: Context): Location? {
        // Null when the service is unavailable, and also null when no permitted provider has a
        // cached fix.
        val locationManager = context.getSystemService(LocationManager::class.java) ?: return null

        var lastKnownLocation: Location? = null

        // 优先尝试获取 GPS 的上次已知位置
        if (isGpsEnabled(context) && checkFinePermission(context)) {
            lastKnownLocation = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }

        // 如果 GPS 未启用或无法获取，尝试网络提供者
        if (lastKnownLocation == null && isNetworkEnabled(context) && checkCoarsePermission(context)) {
            lastKnownLocation = locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }

        return lastKnownLocation
    }

    fun getUserLocation(context: Context): UserLocation? {
        // Null when there is no cached fix or geocoding finds nothing; the address lookup runs on
        // the calling thread.
        return getLastKnownLocation(context)?.run {
            GeoUtil.getLocation(
                longitude, latitude, context
            )
        }
    }

    /**
     * 检查 GPS 是否已启用。
     *
     * @param context 上下文。
     * @return 如果 GPS 已启用，为 true；否则为 false。
     */
    fun isGpsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(LocationManager::class.java) ?: return false

        // A provider that the device rejects with IllegalArgumentException counts as disabled.
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    /**
     * 检查网络位置提供者是否已启用。
     *
     * @param context 上下文。
     * @return 如果网络提供者已启用，为 true；否则为 false。
     */
    fun isNetworkEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(LocationManager::class.java) ?: return false

        return try {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    /**
     * 打开位置设置界面。
     *
     * @param context 上下文。
     */
    fun locateSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Unlike in openAppPermissionSettings, an exception from starting the activity propagates
        // to the caller.
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * 打开应用权限设置界面。
     *
     * @param context 上下文。
     */
    fun openAppPermissionSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A package URI naming this app opens this app's own details page.
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failures, such as no activity to handle the intent, are only printed.
            e.printStackTrace()
        }
    }

    /**
     * 移除位置更新通知。
     *
     * @param context         上下文。
     * @param locationListener 位置更新监听器。
     */
    fun removeUpdates(
        context: Context,
        locationListener: LocationListener
    ) {
        // Does nothing when the service is missing, and the listener must be the instance passed
        // to a requestXUpdates call to unsubscribe it.
        context.getSystemService(LocationManager::class.java)?.removeUpdates(locationListener)
    }

    /**
     * 显示请求权限的对话框。
     *
     * @param activity Fragment 活动。
     */
    fun reqPermDialog(activity: FragmentActivity) {
        // The positive button starts the permission request, while the negative button only closes
        // the dialog, and nothing reports the choice back to the caller.
        AlertDialog.Builder(activity)
            .setMessage("您还未开启位置服务，去开启？")
            .setPositiveButton("好的") { di, _ ->
                di.dismiss()
                // 请求权限
                requestPermission(activity)
            }
            .setNegativeButton("算了") { di, _ ->
                di.dismiss()
            }
            .show()
    }

    /**
     * 请求 GPS 定位更新。
     *
     * @param context         上下文。
     * @param locationListener 位置更新监听器。
     */
    fun requestGpsLocationUpdates(
        context: Context,
        locationListener: LocationListener
    ) {
        // The GPS provider needs fine permission; coarse alone is left to the network provider.
        if (isGpsEnabled(context) && checkFinePermission(context)) {
            // 请求 GPS 提供者的位置更新
            context.getSystemService(LocationManager::class.java)
                ?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 60000L, 10f, locationListener
                )
        }
    }

    /**
     * 请求网络位置更新。
     *
     * @param context         上下文。
     * @param locationListener 位置更新监听器。
     */
    fun requestNetworkLocationUpdates(
        context: Context,
        locationListener: LocationListener
    ) {
        // Either permission is enough for the network provider, and its minimums of 300000 ms and
        // 500 m are coarser than the GPS request's 60000 ms and 10 m. As with the GPS request, no
        // Looper is passed, so the listener is called on the calling thread's Looper and this must
        // run on a Looper thread such as main.
        if (isNetworkEnabled(context) && (checkFinePermission(context) || checkCoarsePermission(context))) {
            // 请求网络提供者的位置更新
            context.getSystemService(LocationManager::class.java)
                ?.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 300000L, 500f, locationListener
                )
        }
    }

    /**
     * 请求位置权限。
     *
     * @param activity Fragment 活动。
     */
    fun requestPermission(activity: FragmentActivity) {
        // Both permissions are asked for together so the user may grant precise or approximate
        // location, and the result arrives under
        // PermissionRequestCode.REQUEST_LOCATION_PERMISSION.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ),
            PermissionRequestCode.REQUEST_LOCATION_PERMISSION
        )
    }
}
