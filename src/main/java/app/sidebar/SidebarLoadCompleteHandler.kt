package app.sidebar

class SidebarLoadCompleteHandler(
    private val repository: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // Completion reports onLoadFinished, under the same once-per-new-loads rule as the error
        // handlers' onLoadFailed.
        if (repository.notifiedCount < repository.loadedCount) {
            repository.notifiedCount = repository.loadedCount
            listener.onLoadFinished()
        }
    }
}
