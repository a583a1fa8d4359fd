// Stand-in for the outside icon-settings library that IconUtils reads; no registry serves the real one.
// The weather icon mode lives in SharedPreferences "icon_settings", key "icon_mode": 0 (default) the app's
// own icons, 1 the icons of an installed plugin (weather.plugin.PluginUtil).
package settings

import android.content.Context

object IconSettings {
    @JvmStatic
    fun getIconMode(context: Context): Int =
        context.getSharedPreferences("icon_settings", Context.MODE_PRIVATE).getInt("icon_mode", 0)
}
