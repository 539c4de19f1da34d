package promotionwrapper

/** A promotion page's sale-page row under the name the row holder's listeners take it. */
typealias SalePageItem = app.cart.item.SalePageItem
