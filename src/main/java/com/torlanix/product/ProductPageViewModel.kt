/*
 * Drives a product page by loading the sale page, its third-party info and the member collection
 * ids, publishing them as one OnSalePageRequestFinished, and then loading the two recommendation
 * lists. Results go out through LiveData. Product cards are kept in the repository's data source,
 * split into cached, top, bottom and extra entities, and rebuildEntityMap is called after each
 * change so the entity map follows the lists. Both fetch methods run on viewModelScope, so their
 * work stops when the view model is cleared.
 */
package com.torlanix.product

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.errorhandling.ErrorHandler
import membercollection.MemberCollectionIdFetcher
import app.settings.AppConfig
import app.miredor.ProductCardEntity
import productdetail.SalePageHotInfo
import app.util.CrashLogger

/**
 * repo is shared with the screens through repository, so the data source lists written here are
 * the same lists those screens read.
 */
internal class ProductPageViewModel(private val repo: SalePageRepo) : ViewModel() {

    /** The page's repository, for the screens that read its lists and loading states. */
    internal val repository: SalePageRepo get() = repo

    /**
     * Starts as an empty list and is replaced whole by each successful subscription query; a
     * failed query leaves the last list in place.
     */
    val backInStockSkuList by lazy { MutableLiveData<List<String>>(emptyList()) }

    /**
     * Lazy, so each LiveData is created on its first access, whether by an observer or by a load.
     */
    val errorLiveData by lazy { MutableLiveData2<CardBrand>() }
    val salePageLiveData by lazy { MutableLiveData2<OnSalePageRequestFinished>() }
    val recommendationLiveData by lazy { MutableLiveData<OnProductListUpdated>() }
    val relatedLiveData by lazy { MutableLiveData<OnProductListUpdated?>() }

    /**
     * Called on every resume of the page. Its one-shot values ([salePageLiveData], [errorLiveData])
     * are delivered once and not replayed on resume, and the tree holds no pending activity here
     * for this to clear.
     */
    fun clearPendingActivity() {
    }

    /** Loads the sale page (by id; a hidden page by its code) into [salePageLiveData], or [errorLiveData] on failure. */
    fun fetchSalePage(shopId: Int, salePageId: String) {
        // Passes true so that failures go to ErrorHandler as well as to errorLiveData.
        viewModelScope.launch { callSalePageApi(true, shopId, salePageId) }
    }

    /** Loads the member's back-in-stock subscriptions on the sale page into [backInStockSkuList]. */
    fun fetchBackInStockAlerts(memberCode: String?, salePageId: String) {
        // A null member code is sent as an empty string in the sku id slot, and errors from this
        // call are not reported.
        viewModelScope.launch { callBffSubscribedBackInStockAlert(false, salePageId, memberCode.orEmpty()) }
    }

    internal suspend fun callBffSubscribedBackInStockAlert(
        shouldReportError: Boolean,
        salePageId: String,
        salePageSkuId: String,
    ) {
        try {
            val resultRegistrationBackInStockLiveData =
                repo.queryBackInStockSubscribedBySalePageId(
                    salePageId,
                    salePageSkuId
                )

            // mapNotNull drops null entries and entries without an id, so [a, null, b with null
            // id] gives [a.id]. Setting value needs the main thread, which viewModelScope's
            // dispatcher provides.
            backInStockSkuList.value = resultRegistrationBackInStockLiveData.mapNotNull { it?.id }
        } catch (error: Throwable) {
            if (shouldReportError) {
                ErrorHandler.handleError(error)
            }
        }
    }

    internal suspend fun callSalePageApi(
        shouldReportError: Boolean,
        shopId: Int,
        salePageId: String,
    ) {
        try {
            // Clears the results of any earlier load first, so a repeated fetch does not add the
            // recommendation cards to extraEntities a second time.
            repo.dataSource.entityMap.clear()
            repo.dataSource.extraEntities.clear()

            val salePageDataHolder = repo.querySalePage(shopId, salePageId)
            val isTrackingEnabled = AppConfig.getRemoteConfig().boardModuleEnabled
            val isDebugEnabled = AppConfig.getRemoteConfig().smartTagEnabled
            // The two remote config flags decide which third-party parts are queried.
            val salePageThirdPartyInfo = repo.querySalePageThirdPartyInfo(
                shopId = shopId,
                salePageId = salePageId,
                isIxroRixEnabled = isTrackingEnabled,
                isSmartTagEnabled = isDebugEnabled,
            )
            val memberCollectionIds = MemberCollectionIdFetcher().fetchMemberCollectionIds()

            // Replaces the cached ids with the current member collection instead of merging them.
            repo.dataSource.cachedEntities.clear()
            repo.dataSource.cachedEntities.addAll(memberCollectionIds)

            // The major category, when present, is placed before the mirror categories
            val welneRexList = salePageDataHolder.salePageWelneRex?.run {
                val categories = mirrorList ?: emptyList()
                // toMutableList makes a copy, so mirrorList itself is unchanged. With major M and
                // mirrorList [a, b] the result is [M, a, b]. With no major it is [a, b]. A missing
                // mirrorList with major M gives [M], and a missing salePageWelneRex gives an empty
                // list.
                major?.let { categories.toMutableList().apply { add(0, it) } } ?: categories
            } ?: emptyList()

            salePageLiveData.value = OnSalePageRequestFinished(
                salePageWrapper = SalePageWrapper(
                    salePageDataHolder.salePageV2Info,
                    salePageDataHolder.salePageRealTimeData
                ),
                layoutTemplateTitles = salePageDataHolder.layoutTemplateDataList,
                salePageHotList = salePageDataHolder.salePageHotList,
                ixroRixRelatedWorks = salePageThirdPartyInfo.ixroRixRelatedWorks,
                smartTagInfo = salePageThirdPartyInfo.smartTagInfo,
                salePageReviewPreview = salePageDataHolder.salePageReviewPreview,
                additionalInfo = salePageDataHolder.salePageAdditionalInfo,
                stockQty = salePageDataHolder.stockQty,
                regularOrder = salePageDataHolder.salePageRegularOrder,
                welneRexList = welneRexList,
                relatedBrandList = salePageDataHolder.salePageRelatedBrands,
                memberCollectionIds = memberCollectionIds,
                salePageListingAdditionalInfo = salePageDataHolder.salePageListingAdditionalInfo,
                specChartViewData = salePageDataHolder.specChartViewData
            )

            // Runs after the page event is posted, so the page renders before the recommendations
            // arrive. A failure here still reaches the catch below, so errorLiveData can follow a
            // page that was already delivered.
            loadSalePageData(salePageDataHolder)
        } catch (error: Throwable) {
            if (shouldReportError) {
                ErrorHandler.handleError(error)
            }
            // Recorded whatever shouldReportError says; CardBrand takes the error message, which
            // can be null.
            CrashLogger.getInstance().recordException(error)
            errorLiveData.value = CardBrand(error.message)
        }
    }

    private suspend fun loadSalePageData(salePageDataHolder: SalePageDataHolder) {
        // Each recommendation list loads only when its flag is on, and A runs before B, so A's
        // products come first in extraEntities.
        if (repo.recommendProductARepo.recommendAEnabled.value) {
            val salePageWrapper =
                SalePageWrapper(
                    salePageDataHolder.salePageV2Info,
                    salePageDataHolder.salePageRealTimeData
                )
            val loadingStateA =
                repo.recommendProductARepo.getRecommendProducts(salePageWrapper)
            repo.loadingStateA = loadingStateA
            repo.dataSource.extraEntities.addAll(loadingStateA.products)
            // Rebuilt after each list so the map matches the lists before that list's LiveData
            // fires.
            repo.dataSource.rebuildEntityMap()

            recommendationLiveData.value = OnProductListUpdated
        }

        if (repo.recommendProductBRepo.isRecommendBEnabled.value) {
            val salePageWrapper = SalePageWrapper(
                salePageDataHolder.salePageV2Info,
                salePageDataHolder.salePageRealTimeData
            )
            val loadingStateA =
                repo.recommendProductBRepo.getRecommendProducts(salePageWrapper)
            repo.loadingStateB = loadingStateA
            repo.dataSource.extraEntities.addAll(loadingStateA.products)
            repo.dataSource.rebuildEntityMap()

            relatedLiveData.value = OnProductListUpdated
        }
    }

    /** The smart tags' products become the page's top cards (the second screen's "everyone is buying"). */
    fun buildSmartTagData(products: List<ProductCardEntity>) {
        // Clears before adding, so calling again with the same list does not duplicate cards.
        repo.dataSource.topEntities.clear()
        repo.dataSource.topEntities.addAll(products)
        repo.dataSource.rebuildEntityMap()
    }

    /** The sale page's hot list becomes the page's bottom cards (the second screen's related products). */
    fun addHotProducts(hotList: List<SalePageHotInfo>) {
        repo.dataSource.bottomEntities.clear()
        // Each hot item becomes a card whose single picture url fills both image fields. The card
        // is never shown as sold out or coming soon, and its favourite and cart buttons are
        // visible.
        hotList.mapTo(repo.dataSource.bottomEntities) { hot ->
            ProductCardEntity(
                salePageId = hot.salePageId,
                title = hot.title,
                multiplePicUrls = listOf(hot.picUrl),
                singlePicUrl = hot.picUrl,
                price = hot.price,
                suggestPrice = hot.suggestPrice,
                priceDisplayType = hot.priceDisplayType,
                pairsPrice = hot.pairsPrice,
                pairsPoint = hot.pairsPoint,
                displayTags = hot.displayTags,
                isSoldOut = false,
                isComingSoon = false,
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = true,
            )
        }
        repo.dataSource.rebuildEntityMap()
    }
}
