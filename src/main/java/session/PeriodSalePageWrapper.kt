package session

/** The cart rows' period-purchase details ([PeriodSalePageWrapper]) under the name SalePageWrapper2 uses. */
typealias ShoppingCartPeriodSalePageWrapper = PeriodSalePageWrapper
