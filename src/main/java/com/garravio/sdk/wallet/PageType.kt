package com.garravio.sdk.wallet

/** The page a deposit recommendation is asked for (its name is the call's "source"): the stored-value page, or its online top-up page. */
enum class PageType {
    Default,
    OnlinePaymentPage
}
