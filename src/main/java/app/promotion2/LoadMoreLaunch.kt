/*
 * Fetches the next page of 100 sale pages for the presenter's current tag and appends them to that
 * tag's list in listStore. When isPaging is set it uses token paging and stores the returned token
 * per tag for the following call; otherwise it uses plain offset paging. Results other than
 * API0001 are dropped silently. The loading indicator is hidden only when load returns without
 * throwing.
 */
package app.promotion2

import app.errorhandling.ErrorHandler
import app.api.ApiReturnCode
import app.cart.item.SalePageItem

class LoadMoreLaunch(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val offset: Int
) {
    suspend operator fun invoke() {
        try {
            load()
            presenter.view.hideLoading()
        } catch (error: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(error)
            }
        }
    }

    private suspend fun load() {
        val result = if (presenter.isPaging) {
            presenter.repository.fetchPromotionDataWithToken(
                presenter.shopId,
                presenter.rootCategory?.categoryId ?: 0,
                offset,
                100,
                null,
                presenter.currentTagId,
                presenter.nextResultTokens[presenter.currentTagId]
            )
        } else {
            presenter.repository.fetchPromotionDataForGroup(
                shopId = presenter.shopId,
                categoryId = presenter.rootCategory?.categoryId ?: 0,
                offset = offset,
                limit = 100,
                tagId = presenter.currentTagId,
                attributeList = null
            )
        }

        if (ApiReturnCode.from(result.returnCode) != ApiReturnCode.API0001) {
            return
        }

        val listStore = presenter.listStore
        val view = presenter.view

        // Example: offset 200 stores 300 as this tag's next offset.
        listStore.updateOffset(offset + 100, presenter.currentTagId)

        if (presenter.isPaging) {
            result.data.nextResultToken?.let {
                presenter.nextResultTokens[presenter.currentTagId] = it
            }
        }

        // Positions continue from the tag's item count, read before the append below: with 100
        // items stored, new items get 100, 101 and so on.
        val collection = result.data.telreMex.mapIndexed { index, salePage ->
            presenter.prepareSalePageItem()
            SalePageItem(
                salePage,
                (listStore.itemsByTagId[presenter.currentTagId]?.size ?: 0) + index,
                presenter.getGroupColor(presenter.currentTagId),
                presenter.getDiscountPrice(salePage))
        }

        listStore.itemsByTagId[presenter.currentTagId]?.addAll(collection)

        presenter.markInCartPages(view.getBasketViewModel().basketItemList)

        view.refreshTelreMex()
    }
}
