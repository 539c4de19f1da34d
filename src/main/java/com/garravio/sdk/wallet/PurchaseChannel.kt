package com.garravio.sdk.wallet

/** How a stored-value top-up is made: at a store (pay code) or online (credit card); tab order follows declaration order. */
enum class PurchaseChannel {
    Instore,
    Online
}
