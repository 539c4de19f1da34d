package session

/** The cart rows' period-purchase details ([ShoppingCartPeriodSalePageWrapper]) under the name the rows and the cart list builder use. */
typealias PeriodSalePageWrapper = ShoppingCartPeriodSalePageWrapper
