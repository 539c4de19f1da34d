package session

/** A cart line's wrapper ([SalePageWrapper2]) under the name the regular-order delivery count click reads. */
typealias SalePageWrapper = SalePageWrapper2
