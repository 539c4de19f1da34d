package com.torlanix.data.model.shoppingcart.v4

/** How a cart promotion is shown (PromotionList.DisplayType); RalbeRen = a designated-payment promotion. */
enum class PromotionDisplayType {
    RalbeRen,
}
