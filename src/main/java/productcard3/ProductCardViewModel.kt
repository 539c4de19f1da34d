/*
 * Holds product cards and per-product add-to-cart events as live-data maps keyed by product id,
 * built from the repository's data source. The job classes call into it: they read the repository,
 * use prepareSalePageWrapperOrSendEvent to decide whether an add can go straight through, and
 * write results into events or cards. Card lookups in refreshFavoriteState and emitOutputForKey
 * read cards.initialValues, so a card must first have been stored by refreshProductCards or a job.
 */
package productcard3

import androidx.lifecycle.ViewModel
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProductDialog
import helper.FavoriteSalePageCache
import app.livedata2.DefaultMutableLiveDataMap
import app.livedata2.MutableLiveDataMap
import product.card.AddToCartResult
import product.card.FavoriteButtonStatus
import product.card.ProductCardViewInfo
import product.card.ProductCardViewInfoMapper
import app.productcard.ProductCardRepo
import resource.StringResources
import payment.SalePageStatus
import app.settings.SoldOutActionType

class ProductCardViewModel(
    internal val repository: ProductCardRepo
) : ViewModel() {

    private val mutableCards = MutableLiveDataMap<Int, ProductCardViewInfo>()
    /**
     * Exposes the same map instance as mutableCards, so jobs outside this class can also write
     * cards through it.
     */
    val cards: MutableLiveDataMap<Int, ProductCardViewInfo> = mutableCards

    internal val mutableEvents = DefaultMutableLiveDataMap<Int, AddToCartResult>()
    val events: DefaultMutableLiveDataMap<Int, AddToCartResult> = mutableEvents

    // Returns the sale page when it can be added to the cart directly;
    // otherwise sends the matching event for the product and returns null.
    @Suppress("LongMethod")
    internal suspend fun prepareSalePageWrapperOrSendEvent(productId: Int): SalePageWrapper? {
        val salePageWrapper = repository.getProductInfo(productId)
        // the regular order is only loaded for regular order sale pages
        val regularOrder = if (RegularSalePageChecker.isRegularOrderSalePage(salePageWrapper.majorList)) {
            repository.getRegularOrderInfo(productId)
        } else {
            null
        }
        val item = when (SalePageStatus.valueOf(salePageWrapper.statusDef)) {
            SalePageStatus.NoStart -> AddToCartResult.Failure(
                message = repository.context.getString(StringResources.salepage_not_start)
            )

            SalePageStatus.SoldOut -> {
                val soldOutActionType = SoldOutActionType.fromValue(salePageWrapper.soldOutActionType)
                // Sold-out pages proceed only with a back-in-stock alert and a SKU choice to make,
                // either from the page's own SKUs or forced selection; otherwise the sold-out
                // label is sent.
                if (soldOutActionType == SoldOutActionType.BACK_IN_STOCK_ALERT && (
                    salePageWrapper.hasSKU() || repository.forceSkuSelection)
                ) {
                    val fromType = repository.dataSource.getSection(productId)
                    AddToCartResult.Proceed(
                        salePageWrapper = salePageWrapper,
                        addShoppingCartMode = fromType,
                        salePageRegularOrder = regularOrder,
                        memberCollectionIds = repository.dataSource.getItems()
                    )
                } else {
                    AddToCartResult.Failure(
                        message = repository.context.getString(StringResources.btn_label_soldout)
                    )
                }
            }

            SalePageStatus.UnListing, SalePageStatus.IsClosed -> AddToCartResult.Failure(
                message = repository.context.getString(StringResources.salepage_not_available)
            )

            // Checks run in order: share-to-buy blocks every add, then a stored SKU or
            // skipSkuSelection returns the page directly. Example: no stored SKU, skipSkuSelection
            // false and hasSKU true yields Proceed, so null is returned and AddToShoppingCartJob
            // stops.
            SalePageStatus.Normal -> when {
                salePageWrapper.isShareToBuy() -> AddToCartResult.Failure(
                    message = repository.context.getString(StringResources.share_to_buy_dialog_title)
                )

                repository.dataSource.getEntity(productId)?.skuId != null -> return salePageWrapper

                repository.skipSkuSelection -> return salePageWrapper

                salePageWrapper.hasSKU() || salePageWrapper.isPointsPayProduct() || repository.forceSkuSelection -> {
                    val fromType = repository.dataSource.getSection(productId)
                    AddToCartResult.Proceed(
                        salePageWrapper = salePageWrapper,
                        addShoppingCartMode = fromType,
                        salePageRegularOrder = regularOrder,
                        memberCollectionIds = repository.dataSource.getItems()
                    )
                }

                else -> return salePageWrapper
            }
        }

        // Only Failure and Proceed outcomes reach here; branches that return the page send no
        // event.
        mutableEvents.updateValue(productId, item)
        return null
    }

    fun refreshProductCards() {
        val mapper = ProductCardViewInfoMapper(repository.context)
        // LinkedHashMap keeps the data source's key order; keys without an entity get no card.
        val mappedItems = LinkedHashMap<Int, ProductCardViewInfo>()
        val dataSource = repository.dataSource
        for (key in dataSource.getKeys()) {
            val entity = dataSource.getEntity(key)
            if (entity != null) {
                // A null restricted-dialog flag counts as not shown.
                mappedItems[key] = mapper.toViewInfo(
                    entity,
                    dataSource.getItems(),
                    dataSource.isLoaded(),
                    RestrictedProductDialog.restrictedDialogShownLiveData.value == true
                )
            }
        }
        mutableCards.updateAll(newValues = mappedItems)
    }

    fun refreshFavoriteState(productId: Int) {
        // Products without a current card are skipped; only isChecked changes, taken from the
        // favorite cache.
        cards.initialValues[productId]?.let { current ->
            val favoriteCache = FavoriteSalePageCache(repository.context)
            // A missing sale page id becomes 0, and the cache is searched for its string form,
            // "0".
            val idValue = repository.getSalePageId(productId) ?: 0
            val isFavorite = favoriteCache.ids.contains(idValue.toString())
            val updated = current.copy(
                favoriteButtonStatus = FavoriteButtonStatus(
                    isShowFavButton = current.favoriteButtonStatus.isShowFavButton,
                    isChecked = isFavorite,
                )
            )
            mutableCards.updateValue(
                key = productId,
                value = updated
            )
        }
    }

    fun emitOutputForKey(
        key: Int,
        output: (Int, ProductCardViewInfo) -> Unit
    ) {
        val keyValues = cards.initialValues
        // The index is the entry's position in iteration order, e.g. keys 5, 9, 12 with key 9 give
        // output(1, card of 9); the first match ends the call, and an absent key calls nothing.
        keyValues.entries.forEachIndexed { index, (mapKey, value) ->
            if (mapKey == key) {
                output(index, value)
                return
            }
        }
    }
}
