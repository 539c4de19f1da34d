/*
 * Loads one content detail through the presenter's repository and pushes it into the presenter's
 * view. The content type picks the repository call and whether the basket panel is shown. Any
 * failure can be reported and then becomes an outdated-content message. Each view call goes
 * through the nullable view, so nothing is drawn after the page detaches.
 */
package infomodule.detail

import app.errorhandling.ErrorHandler
import app.infomodule.items.ItemType
import v2.ContentType

class FetchDataByTypeCoroutine(
        private val presenter: InfoModuleDetailPresenter,
        private val reportErrors: Boolean,
        private val contentType: ContentType?,
        private val id: Int) {

    suspend fun fetchDataByType() {
        try {
            val items: ArrayList<ItemType>
            val basketItems: ArrayList<ItemType>
            with(presenter.mRepo) {
                // A null or unlisted type throws here, which lands in the catch below and shows
                // the outdated message.
                val result = when (contentType) {
                    ContentType.Article -> fetchArticleDetail(id)
                    ContentType.Album -> fetchAlbumDetail(id)
                    ContentType.Video -> fetchVideoDetail(id)
                    else -> throw TypeCastException("wrong target type")
                }
                items = result.allList
                basketItems = result.basketItemList
            }

            val showBasket = when (contentType) {
                ContentType.Article, ContentType.Video -> true
                else -> false
            }
            // The old list is cleared before the basket state and new items are set, so a refetch
            // never appends to stale rows.
            presenter.view?.items?.clear()
            if (showBasket) {
                presenter.view?.showBasket()
            } else {
                presenter.view?.hideBasket()
            }
            presenter.view?.setItems(items, basketItems)
            presenter.view?.observeBasketItems(basketItems)
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
            presenter.view?.showOutdateMessage(t.message)
        }
    }
}
