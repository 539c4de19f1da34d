/*
 * Logs and records a sidebar load error, then reports onLoadFailed only when sections have been
 * marked since the last notification.
 */
package app.sidebar

import android.util.Log
import app.util.CrashLogger

class SidebarLoadErrorHandler(
    private val repository: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Log.e("bff/loadSidebar", "getSidebarData error:  ${error.message}", error)
        CrashLogger.getInstance().recordException(error)
        // Example: loadedCount 6 and notifiedCount 0 notify and set notifiedCount to 6; a second
        // error at 6 stays silent.
        if (repository.notifiedCount < repository.loadedCount) {
            repository.notifiedCount = repository.loadedCount
            listener.onLoadFailed()
        }
    }
}
