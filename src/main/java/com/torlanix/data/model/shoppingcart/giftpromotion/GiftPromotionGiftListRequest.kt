package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

/**
 * Asks for a gift promotion's gifts (the cart's gift picker, shoppingcart.giftselector.CyleTixRepo,
 * and the promotion's gift catalog, app.shoppingcart.cyletix.PromotionGiftCatalogRepo): the steps
 * named by their purchase tags, or by their collection ids on a reload.
 */
data class GiftPromotionGiftListRequest(
    @SerializedName("ShopId") val shopId: Int,
    @SerializedName("PromotionId") val promotionId: Int,
    @SerializedName("PurchaseTagNos") val purchaseTagNos: List<String>?,
    @SerializedName("CollectionIds") val collectionIds: List<String>?,
)
