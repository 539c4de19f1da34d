package app.evmevio

/**
 * Told by the promotion basket (EvmeVioLayout.addSkuToBasket) when a SKU reached its selling limit,
 * so only [maxQty] of it went into the basket.
 */
interface BasketItemListener {
    fun onReachMaxQty(maxQty: Int)
}
