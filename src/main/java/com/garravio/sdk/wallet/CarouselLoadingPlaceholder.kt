package com.garravio.sdk.wallet

/** What the card form's web page asks the app for (its info payload's "eventType", matched ignoring case). */
enum class CarouselLoadingPlaceholder {
    Wallet,
    User,
    CreditCardPage
}
