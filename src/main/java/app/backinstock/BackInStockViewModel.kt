/*
 * Loads the member's back-in-stock subscriptions and exposes them through LiveData.
 * getBackInStockList first fetches the member collection ids. It then runs a GraphQL query keyed
 * by the minimum app version and the member code, and turns each emitted response into
 * BackInStockItem objects. Those items are posted together with the collection ids as one
 * BackInStockWrapper. Failures in the query stages set state to FAIL, while a response with no
 * back-in-stock section posts null.
 */
package app.backinstock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.continuation.GraphQlQueryFlows
import app.dordaren.toDordarenResponseFlow
import app.dordaren.transformErrors
import app.settings.AppConfig
import app.settings.SoldOutActionType
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.backinstock.Android_backInStockListQuery
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import membercollection.MemberCollectionIdFetcher
import java.math.BigDecimal

class BackInStockViewModel : ViewModel() {

    private val repository = BackInStockRepository()

    /**
     * Receives one wrapper per emitted response, or null when the response has no back-in-stock
     * section; it is set with postValue, so it can be updated from any thread.
     */
    val backInStockList = MutableLiveData<BackInStockWrapper?>()

    /**
     * The list load sets this to FAIL when the query flow throws; nothing else in this class sets
     * it.
     */
    val state = MutableLiveData<BackInStockState>()

    val selectedItem = MutableLiveData<BackInStockItem>()
    private val defaultItem = BackInStockItem(
        -1,
        -1,
        "",
        "Normal",
        imageUrl = "",
        "",
        "",
        BigDecimal(0.0.toString()),
        null,
        null,
        true,
        SoldOutActionType.BACK_IN_STOCK_ALERT,
        priceDisplayType = PriceDisplayType.Price,
        pairsPrice = BigDecimal.ZERO,
        pairsPoints = 0,
        displayTags = emptyList(),
        promotionPrices = emptyList()
    )

    fun getBackInStockList() {
        viewModelScope.launch {
            // Fetched once before the query starts, so every wrapper posted by this call carries
            // the same ids.
            val memberCollectionIds = MemberCollectionIdFetcher().fetchMemberCollectionIds()

            GraphQlQueryFlows.queryFlow(
                Android_backInStockListQuery(
                    AppConfig.getMinAppVersion(),
                    repository.getMember().memberCode
                )
            ).toDordarenResponseFlow().transformErrors<Android_backInStockListQuery.Data>(null).catch {
                state.value = BackInStockState.FAIL
            }.collect {
                // A fresh list for each emission, so each posted wrapper reflects only that
                // response.
                val list = mutableListOf<BackInStockItem>()
                it.backInStock?.let { data ->
                    data.subscribedSku?.skuList?.forEach {
                        if (it == null) {
                            return@forEach
                        }
                        val salePageId = it.salePageId
                        val skuId = it.id
                        // Items without a sale page id, sku id or price are skipped
                        if (salePageId.isNullOrEmpty() || skuId.isNullOrEmpty() || it.price == null) {
                            return@forEach
                        }
                        // Missing optional fields fall back to defaults: empty strings for text,
                        // true for soldOut, zero for pairs price and points, and an empty
                        // promotion list. Numbers are converted through their string form, so a
                        // price printed as 19.99 becomes BigDecimal 19.99.
                        val item = BackInStockItem(
                            salePageId.toInt(),
                            skuId.toInt(),
                            it.salePageCode ?: "",
                            it.salePageStatusDef ?: "",
                            it.imageList?.firstOrNull() ?: "",
                            it.salePageTitle ?: "",
                            it.propertyName ?: "",
                            BigDecimal(it.price.toString()),
                            it.suggestPrice?.let { BigDecimal(it.toString()) },
                            it.subscribedTime,
                            soldOut = it.isSoldOut ?: true,
                            SoldOutActionType.from(it.soldOutActionType),
                            priceDisplayType = PriceDisplayType.from(it.priceDisplayType),
                            pairsPrice = BigDecimal(it.pairsPrice?.toString() ?: "0.0"),
                            pairsPoints = it.pairsPoints ?: 0,
                            displayTags = DisplayTagGroup.fromBff(it.displayTags?.mapNotNull { flatten -> flatten?.fragments?.displayTag }),
                            promotionPrices = it.promotionPrices?.map { flatten -> PricePromotion.from(flatten?.fragments?.promotionPrice) }
                                ?: emptyList()
                        )
                        list += item
                    }
                    // totalSubscribedCount is the number of items kept after filtering, not the
                    // raw sku count; for example, five skus with one lacking a price yield 4.
                    backInStockList.postValue(
                        BackInStockWrapper(
                            backInStockList = list,
                            memberCollectionIds = memberCollectionIds,
                            totalSubscribedCount = list.size
                        )
                    )
                } ?: backInStockList.postValue(null)
            }
        }
    }
}
