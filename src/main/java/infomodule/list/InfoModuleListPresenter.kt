/*
 * Loads one kind of info-module list for a shop and reports it to an attached view. fetchListData
 * launches on the main dispatcher under one presenter-wide Job, picks the repository call by the
 * type string, and routes the items to load-more, initial-data or empty-state callbacks. Any
 * failure, including an unknown type, goes to showError.
 */
package infomodule.list

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

class InfoModuleListPresenter(private val mRepo: InfoModuleListRepo) {
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    private val job: CompletableJob = Job()

    /**
     * Each callback is skipped while this is null.
     */
    var view: CartPageView? = null

    fun fetchListData(
        shopId: Int,
        infoModuleType: String,
        isFetchMore: Boolean
    ) {
        CoroutineScope(mainDispatcher + job).launch {
            try {
                val items = when {
                    "Article".equals(infoModuleType, true) ->
                        mRepo.getArticleList(shopId)
                    "Album".equals(infoModuleType, true) ->
                        mRepo.getAlbumList(shopId)
                    "Video".equals(infoModuleType, true) ->
                        mRepo.getVideoList(shopId)
                    else -> throw TypeCastException("wrong type")
                }

                when {
                    // Checked first, so an empty page fetched as "more" still goes to showLoadMore
                    // rather than the empty state.
                    isFetchMore -> view?.showLoadMore(items)
                    items.isNotEmpty() -> view?.showInitData(items)
                    else -> view?.showWaitingForPost()
                }
            } catch (e: Throwable) {
                view?.showError(e)
            }
        }
    }
}
