package app.telremex.paging

/** The cart quantity row under the name the card view model, the scroll helper and the telremex repository use (rule 1: same salePageId/qty pair). */
typealias ShoppingCartProductQty = ShoppingCartProductQtyWrapper
