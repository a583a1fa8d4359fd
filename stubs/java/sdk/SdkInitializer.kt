// Stand-in for an outside SDK that FishApplication starts; no registry serves the real one.
// It does nothing but record that it ran.
package sdk

import android.app.Application

object SdkInitializer {
    @Volatile
    var initialized = false
        private set

    fun init(app: Application) {
        initialized = true
    }
}
