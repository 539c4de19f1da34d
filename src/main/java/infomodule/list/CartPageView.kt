package infomodule.list

import app.infomodule2.InfoModuleRecommend

/**
 * The info module list's page as InfoModuleListPresenter drives it: the first page of articles,
 * albums or videos, the next page, the "nothing posted yet" state, or the load's failure.
 */
interface CartPageView {
    fun showInitData(items: List<InfoModuleRecommend>)
    fun showLoadMore(items: List<InfoModuleRecommend>)
    fun showWaitingForPost()
    fun showError(e: Throwable)
}
