/*
 * Gathers what one product card renders: its id, name, prices, images, favorite state, cart and
 * restriction flags, group and optional promotion price.
 */
package product.card

import com.torlanix.data.model.salepagegroup.SalePageGroup

data class ProductCardViewInfo(
    val salePageId: Int,
    val name: String,
    val priceInfo: ProductCardPriceInfo,
    val image: ProductCardImageInfo,
    val favoriteButtonStatus: FavoriteButtonStatus,
    val isShowAddToCart: Boolean,
    val isRestricted: Boolean,
    val salePageGroup: SalePageGroup?,
    val promotionPriceInfo: ProductCardPromotionPriceInfo?,
)
