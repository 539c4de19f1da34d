package com.torlanix.data.model.shoppingcart.v4

/** A gift that comes with a cart line (SalePageWrapper2.giftList). */
class SalePageGiftList
