package uimodel

import com.torlanix.data.model.shoppingcart.giftpromotion.GiftSalePage
import stockstatus.SoldOutStatus

/** Maps a step's gift sale pages of the gift-list answer (GiftPromotionGiftList.telreMex) for the picker. */
object GiftSalePageMapper {

    /** A page is sold out when it is shown so or none of its SKUs has stock left. */
    private fun isSoldOut(salePage: GiftSalePage) =
        salePage.isShowSoldOut || salePage.skuPropertySetList?.any { (it.stockQty ?: 0) > 0 } != true

    /** The pages in the answer's order, those with stock first and the sold-out ones after them. */
    fun arrangeSalePages(salePages: List<GiftSalePage>): List<GiftSalePage> = salePages.sortedBy { isSoldOut(it) }

    /** Whether none, some or all of the step's pages are sold out (a step without pages has nothing sold out). */
    fun soldOutStatusOf(salePages: List<GiftSalePage>): SoldOutStatus {
        val soldOut = salePages.count { isSoldOut(it) }
        return when {
            soldOut == 0 -> SoldOutStatus.NoSoldOut
            soldOut == salePages.size -> SoldOutStatus.All
            else -> SoldOutStatus.Partial
        }
    }
}
