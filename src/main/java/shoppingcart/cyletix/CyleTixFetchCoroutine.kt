/*
 * Loads the gift list from the view model's repository and publishes it as a GiftCatalogInfo on
 * the view model's giftCatalogInfo. Each promotion step is matched by promotion tag to its rule
 * and its current selection. It gets a tab title chosen by engine type, and its sale pages are
 * reduced to pickable items. An item's remaining quantity is its first SKU's stock minus what is
 * already picked across all conditions. Failures other than cancellation are reported only when
 * reportErrors is set, and isLoading is cleared on every outcome.
 */
package shoppingcart.cyletix

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import app.errorhandling.ErrorHandler
import java.math.BigDecimal
import app.shoppingcart.service.StringResourceIds
import uimodel.GiftBadgeInfo
import uimodel.GiftCatalogInfo
import uimodel.GiftPromotionStep2
import uimodel.GiftSalePageMapper
import uimodel.GiftSelectorItem
import v4.PriceFormatter
import stockstatus.SoldOutStatus
import kotlin.coroutines.cancellation.CancellationException

class CyleTixFetchCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: CyleTixViewModel,
) {
    suspend fun run() {
        try {
            val response = viewModel.repo.getGiftList()
            // Set once any sale page of any step has a SKU with stock left
            var hasStock = false
            // A null data list yields no steps, and the catalog is still published with a total of
            // 0.
            val step2List = response.data?.map { proStep1 ->
                val promotionRuleInfo = viewModel.repo.giftPromotionRules.find { it.promotionTag == proStep1.promotionTag }
                val selectedConditionsInfo = viewModel.repo.selectedConditions.find { it.promotionTag == proStep1.promotionTag }

                val promotionTag = proStep1.promotionTag ?: ""
                val reachPrice = proStep1.reachPrice ?: BigDecimal.ZERO
                val reachPiece = proStep1.reachPiece ?: 0

                // Only the reach-price and reach-piece engines (PRICE / FreeGiftByReachPrice, PIECE /
                // FreeGiftByReachPiece, the cart's names) get a tab title; any other engine type leaves it empty.
                val tabTitle = viewModel.repo.run {
                    when (promotionEngineType) {
                        PromotionEngineTypeEnum.PRICE, PromotionEngineTypeEnum.FreeGiftByReachPrice -> context.getString(
                            StringResourceIds.shopping_cart_promotion_gift_selector_tab_title_reach_price,
                            PriceFormatter.format(reachPrice).apply { showSymbol = true }.toString(),
                        )
                        PromotionEngineTypeEnum.PIECE, PromotionEngineTypeEnum.FreeGiftByReachPiece -> context.getString(
                            StringResourceIds.shopping_cart_promotion_gift_selector_tab_title_reach_piece,
                            reachPiece.toString(),
                        )
                        else -> ""
                    }
                }

                // A step with no matching rule allows 0 selections and is not repeatable.
                val canSelectedQty = promotionRuleInfo?.canSelectedQty ?: 0
                val telreMex = proStep1.telreMex?.let { telreMex ->
                    val salePages = GiftSalePageMapper.arrangeSalePages(telreMex)
                    val pageItems = salePages.mapNotNull { salePage ->
                        if (salePage.skuPropertySetList?.any { (it.stockQty ?: 0) > 0 } == true) {
                            hasStock = true
                        }

                        // Only pages whose hasSku is exactly false become items; true or null
                        // returns null, and mapNotNull drops it.
                        val noSkuSalePageCanSelect = if (salePage.hasSku == false) {
                            // Picks of this sale page are summed over every condition of every
                            // unselected gift, not just this step's. For example, picks of 2 and 1
                            // in two conditions give 3.
                            val selectedCount = viewModel.repo.unselectedGifts
                                .flatMap { it.conditions ?: emptyList() }
                                .sumOf { info -> info.selectedGift?.let { viewModel.findSelectedGift(it, salePage)?.qty ?: 0 } ?: 0 }

                            // Only the first SKU's stock is counted; with no SKU list the stock is
                            // 0.
                            val stockQty = salePage.skuPropertySetList?.getOrNull(0)?.stockQty ?: 0
                            // Stock still available after the quantities already picked in all conditions
                            val qty = stockQty - selectedCount
                            // Only this step's own selection sets the shown quantity and whether
                            // it is enabled.
                            val selectedSalePageItem = selectedConditionsInfo?.selectedGift?.let { viewModel.findSelectedGift(it, salePage) }

                            GiftSelectorItem.GiftSalePageItem(
                                promotionTag = proStep1.promotionTag ?: "",
                                salePageId = salePage.id ?: 0,
                                skuId = salePage.skuPropertySetList?.getOrNull(0)?.skuId ?: 0,
                                salePageTitle = salePage.title ?: "",
                                salePageUrl = salePage.imageList?.getOrNull(0)?.url ?: "",
                                badgeInfo = GiftBadgeInfo(
                                    visible = salePage.isShowSoldOut,
                                    text = viewModel.repo.context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_sold_out),
                                ),
                                canSelectQty = qty,
                                selectedQty = selectedSalePageItem?.qty ?: 0,
                                enableSelectedQty = (selectedSalePageItem?.qty ?: 0) > 0,
                                0,
                            )
                        } else {
                            null
                        }

                        noSkuSalePageCanSelect
                    }
                    // each item's place in its step, which the picker's taps name it by
                    pageItems.mapIndexed { index, item -> item.copy(index = index) }
                } ?: emptyList()

                val isRepeatTag = promotionRuleInfo?.isRepeatable ?: false
                // A step without sale page data counts as not sold out.
                val soldOutStatus = proStep1.telreMex?.let { GiftSalePageMapper.soldOutStatusOf(it) } ?: SoldOutStatus.NoSoldOut

                // The mapped, indexed item list is passed here, not the raw sale page data.
                GiftPromotionStep2(promotionTag, tabTitle, canSelectedQty, telreMex, isRepeatTag, soldOutStatus)
            } ?: emptyList()

            var maxCanSelectedQty = 0
            // The steps' limits are added together; for example, steps allowing 1 and 2 give 3.
            step2List.forEach { maxCanSelectedQty += it.canSelectedQty }

            val promotionTitle = viewModel.repo.promotionTitle
            viewModel.giftCatalogInfo.value = GiftCatalogInfo(step2List, maxCanSelectedQty, 0, promotionTitle, hasStock)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that the coroutine still stops, and it is never reported
            // as an error.
            if (e is CancellationException) throw e
            // When reporting is off, a failure leaves giftCatalogInfo unchanged without any
            // notice.
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            // Runs after success, failure and cancellation alike, so the loading state never stays
            // on.
            viewModel.isLoading.value = false
        }
    }
}
