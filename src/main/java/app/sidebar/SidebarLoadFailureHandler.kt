/*
 * Records the error like SidebarLoadErrorHandler but writes no log line, then reports onLoadFailed
 * only when loadedCount has moved past notifiedCount.
 */
package app.sidebar

import app.util.CrashLogger

class SidebarLoadFailureHandler(
    private val repository: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        CrashLogger.getInstance().recordException(error)
        if (repository.notifiedCount < repository.loadedCount) {
            repository.notifiedCount = repository.loadedCount
            listener.onLoadFailed()
        }
    }
}
