package cn.cyrorel.fish.weather.plugin

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

object PluginUtil {
    /** The package of the installed icon plugin, whose drawables carry the app's icon names. */
    const val PLUGIN_PACKAGE = "cn.cyrorel.fish.weather.icons"

    private fun getResourceWrapper(context: Context): ResourceWrapper? {
        // The plugin is looked up on every call, so installing or removing it takes effect without
        // a restart.
        return try {
            ResourceWrapper(context.packageManager.getResourcesForApplication(PLUGIN_PACKAGE), PLUGIN_PACKAGE)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** The plugin's drawable of that name, or null when the plugin or the drawable is missing. */
    @JvmStatic
    fun getPluginRes(context: Context, name: String): Drawable? {
        val wrapper = getResourceWrapper(context) ?: return null
        val id = wrapper.resources.getIdentifier(name, "drawable", wrapper.packageName)
        // getIdentifier returns 0 when the plugin has no drawable of that name.
        return if (id == 0) null else ResourcesCompat.getDrawable(wrapper.resources, id, null)
    }
}
