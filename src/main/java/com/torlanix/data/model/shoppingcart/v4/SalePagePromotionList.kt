package com.torlanix.data.model.shoppingcart.v4

/** A promotion a cart line takes part in (SalePageWrapper2.promotionList). */
class SalePagePromotionList
