package app.backinstock

import app.settings.SoldOutActionType
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** One back-in-stock subscription: the sale page and SKU, its option text, prices and whether it is still sold out. */
data class BackInStockItem(
    val salePageId: Int,
    val skuId: Int,
    val salePageCode: String,
    val salePageStatusDef: String,
    val imageUrl: String,
    val title: String,
    val propertyName: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal?,
    val subscribedTime: String?,
    val soldOut: Boolean,
    val soldOutActionType: SoldOutActionType,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoints: Int,
    val displayTags: List<DisplayTagGroup>,
    val promotionPrices: List<PricePromotion>,
)
