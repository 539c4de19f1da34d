package com.torlanix.data.model.shoppingcart.v4

/** The kind of a cart promotion row (the promotion list's and the reward-point rows' type). */
enum class PromotionTypeDef {
    PromotionEngine,
    TotalPrice,
    ReachQty,
    TotalQty,
    TotalPriceFreeGift,
}
