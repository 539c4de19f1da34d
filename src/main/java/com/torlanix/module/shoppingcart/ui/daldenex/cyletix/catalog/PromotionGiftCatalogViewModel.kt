/*
 * Loads one promotion's gift list from the repo and turns it into the catalog state that the
 * catalog screen observes. fetch runs in the view model's scope. It maps each step to a tab with a
 * title, a gift count and its gifts, then publishes the whole catalog at once. A failure goes to
 * the error handler and leaves the state as it was.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.cyletix.catalog

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorHandler
import app.shoppingcart.cyletix.PromotionGiftCatalogRepo
import app.shoppingcart.service.StringResourceIds
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uimodel.GiftBadgeInfo
import uimodel.GiftCatalogInfo
import uimodel.GiftPromotionStep2
import uimodel.GiftSalePageMapper
import uimodel.GiftSelectorItem
import v4.PriceFormatter
import java.math.BigDecimal

/**
 * The promotion's gift catalog (opened from the promotion page): one tab a gift step of the promotion's
 * detail, titled by what reaches it, with how many gifts it gives and its gifts (those with stock first,
 * the sold-out ones marked).
 */
class PromotionGiftCatalogViewModel(private val repo: PromotionGiftCatalogRepo, private val context: Context) : ViewModel() {
    /**
     * This stays null until the first successful fetch, and readers show nothing while it is null.
     */
    val giftCatalogInfo = MutableStateFlow<GiftCatalogInfo?>(null)

    fun fetch() {
        viewModelScope.launch {
            try {
                val response = repo.getGiftList(false)
                // The piece-based engine types title their tabs by a piece count; every other type
                // titles them by a price.
                val byPiece = PromotionEngineTypeEnum.from(repo.promotionDetail?.promotionEngineType) in
                    listOf(PromotionEngineTypeEnum.FreeGiftByReachPiece, PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift, PromotionEngineTypeEnum.PIECE)
                // This is set once any gift of any step has stock, and the catalog then reports
                // it.
                var hasStock = false
                val steps = response.data.orEmpty().map { step ->
                    val tag = step.promotionTag ?: ""
                    val salePages = step.telreMex.orEmpty()
                    // Each gift's index is its position after arrangement, not its position in the
                    // raw list.
                    val gifts = GiftSalePageMapper.arrangeSalePages(salePages).mapIndexed { index, salePage ->
                        val stock = salePage.skuPropertySetList?.sumOf { it.stockQty ?: 0 } ?: 0
                        if (stock > 0) hasStock = true
                        GiftSelectorItem.GiftSalePageItem(
                            promotionTag = tag,
                            salePageId = salePage.id ?: 0,
                            skuId = salePage.skuPropertySetList?.getOrNull(0)?.skuId ?: 0,
                            salePageTitle = salePage.title ?: "",
                            salePageUrl = salePage.imageList?.getOrNull(0)?.url ?: "",
                            badgeInfo = GiftBadgeInfo(salePage.isShowSoldOut, context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_sold_out)),
                            canSelectQty = stock,
                            selectedQty = 0,
                            enableSelectedQty = false,
                            index = index,
                        )
                    }
                    val tabTitle = if (byPiece) {
                        context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_tab_title_reach_piece, (step.reachPiece ?: 0).toString())
                    } else {
                        context.getString(
                            StringResourceIds.shopping_cart_promotion_gift_selector_tab_title_reach_price,
                            PriceFormatter.format(step.reachPrice ?: BigDecimal.ZERO).apply { showSymbol = true }.toString(),
                        )
                    }
                    // The count of gifts a step gives comes from the repo's rule with the same
                    // tag. It is 0 when no rule matches.
                    val qty = repo.giftRules.find { it.promotionTag == step.promotionTag }?.qty ?: 0
                    GiftPromotionStep2(tag, tabTitle, qty, gifts, false, GiftSalePageMapper.soldOutStatusOf(salePages))
                }
                // The total is the sum of the steps' selectable counts, so steps giving 1 and 2
                // make 3.
                giftCatalogInfo.value = GiftCatalogInfo(steps, steps.sumOf { it.canSelectedQty }, 0, repo.name, hasStock)
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
