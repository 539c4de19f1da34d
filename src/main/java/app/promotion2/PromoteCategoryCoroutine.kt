/*
 * Loads one page of promotion products for the current tag and appends them to that tag's list in
 * listStore. It stores the next-result token when paging and updates the category count and
 * offset. Each product is wrapped in a SalePageItem carrying a list position, or -1 past
 * positionLimit. Items already in the cart are marked, then the view refreshes. On any failure
 * loading is hidden and the error is reported only when reportError is true.
 */
package app.promotion2

import app.cart.item.SalePageItem
import app.errorhandling.ErrorHandler
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

internal suspend fun PromoteDetailPresenter.promoteCategoryCoroutine(
    reportError: Boolean,
    currentPage: Int,
    positionLimit: Int,
) {
    try {
        val useNextResultToken = isPaging
        val tagId = currentTagId
        // The tag's loaded count is sent as the third fetch argument.
        val categoryInfo = listStore.getLoadedCount(tagId)
        // When paging, the tag goes in the collection slot (as LoadMoreLaunch passes it) and the tag
        // slot stays null; the list starts again from its first page, so no saved token is sent.
        val promotionData = if (useNextResultToken) {
            // 如果要使用 nextResultToken 來 fetch 下一頁資料，就不傳 tagId 進去
            repository.fetchPromotionDataForGroup(
                shopId,
                currentPage,
                categoryInfo,
                100,
                null,
                currentTagId
            )
        } else {
            // In the non-paging case the tag goes in the tag slot and the collection slot stays
            // null.
            repository.fetchPromotionDataForGroup(
                shopId,
                currentPage,
                categoryInfo,
                100,
                currentTagId,
                null
            )
        }

        val groupManager = listStore

        val view: PromoteDetailFragment = view

        // A null token leaves any previously saved token for this tag in place.
        if (isPaging) {
            val nextResultToken = promotionData.data.nextResultToken
            if (nextResultToken != null) {
                nextResultTokens[currentTagId] = nextResultToken
            }
        }

        updateCategoryCount(promotionData.data.totalCount)
        // The offset always advances by 100, the page size sent in the fetch, whatever the number
        // of products returned.
        groupManager.updateOffset(100, currentTagId)

        val list = promotionData.data.telreMex
        val viewItems = ArrayList<SalePageItem>()

        if (list.isNotEmpty()) {
            for (item in list) {
                val allItems = ArrayList<SalePageItem>()
                // The stored list isn't changed until the addAll below, so its size stays fixed
                // through the loop. With 98 stored and a limit of 100, the first two products get
                // positions 98 and 99 and the third gets -1.
                allItems.addAll(groupManager.salePageItems[currentTagId] ?: emptyList())
                val pos = allItems.size + viewItems.size
                if (pos < positionLimit) {
                    prepareItem()
                    viewItems.add(
                        SalePageItem(
                            item, pos,
                            getGroupColor(currentTagId),
                            getDiscountPrice(item)
                        )
                    )
                } else {
                    // items past the limit get no position
                    prepareItem()
                    viewItems.add(
                        SalePageItem(
                            item,
                            -1,
                            getGroupColor(currentTagId),
                            getDiscountPrice(item)
                        )
                    )
                }
            }
        } else {
            // An empty page adds a placeholder instead; if the tag has no placeholder list, the
            // safe call skips it.
            groupManager.placeholders[currentTagId]?.add(groupManager.emptyPlaceholder)
        }
        // Likewise, if the tag has no stored list, the new items are dropped.
        groupManager.salePageItems[currentTagId]?.addAll(viewItems)

        val basketConfirmV2Data = view.getBasketData()
        val cartItems = basketConfirmV2Data.basketItemList
        // Cart marks are applied before refreshList so the redrawn list shows them.
        markInCartPages(cartItems)
        view.refreshList()
        view.hideLoading()
    } catch (throwable: Throwable) {
        view.hideLoading()
        if (reportError) {
            ErrorHandler.handle(throwable)
        }
    }
}
