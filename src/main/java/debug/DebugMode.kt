package debug

import android.content.pm.ApplicationInfo
import container.AppContainer

/**
 * Whether this is a debuggable build (android:debuggable, set for debug builds). Read from the
 * application NyApp puts in [AppContainer]; false before that.
 */
object DebugMode {
    @JvmStatic
    val isDebug: Boolean
        get() {
            val container = AppContainer.get()
            val context = runCatching { container.appEnvironment.getAppContext() }.getOrNull() ?: return false
            return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }
}
