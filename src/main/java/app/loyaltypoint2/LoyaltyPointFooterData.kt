package app.loyaltypoint2

/** The cart footer's loyalty-point data under the name the cart presenter, view and footer rows use. */
typealias LoyaltyPointFooterData = LoyaltyPointFooterDataWrapper
