/*
 * Loads the recommended list from the repo on the UI dispatcher and passes the result to an
 * optional view: the list, an empty state, and, on a forced refresh, a hidden loading indicator.
 * `uiDispatcher` and `repo` must be set before `fetchListData` is called.
 */
package infomodule.recommend

import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

class InfoModuleRecommendPresenter {
    lateinit var uiDispatcher: MainCoroutineDispatcher
    lateinit var repo: InfoModuleRecommendRepo
    var view: RecommendView? = null
    private var job: Job? = null

    fun fetchListData(forceRefresh: Boolean) {
        // Cancelling the previous job first means an older, slower load cannot overwrite a newer
        // result.
        job?.cancel()
        // failures of this list are not passed to the error handler
        val handleError = false
        job = CoroutineScope(uiDispatcher).launch {
            try {
                val list = repo.getInfoModuleRecommend()

                if (list.isNotEmpty()) {
                    view?.showList(list)
                } else {
                    view?.showEmpty()
                }

                if (forceRefresh) {
                    view?.hideLoading()
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so a superseded job just stops, and the newer job
                // handles the loading indicator.
                if (e is CancellationException) throw e
                if (handleError) {
                    ErrorHandler.handleError(e)
                }

                if (forceRefresh) {
                    view?.hideLoading()
                }
            }
        }
    }

}
