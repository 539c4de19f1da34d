package app.loyaltypoint

/** The cart footer's loyalty-point display states under the name the footer rows use. */
typealias LoyaltyPointDisplayType = app.loyaltypoint2.DisplayType
