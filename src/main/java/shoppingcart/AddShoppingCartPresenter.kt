package shoppingcart

/** The add-to-cart presenter (salepage.AddShoppingCartPresenter), as the cart button imports it. */
typealias AddShoppingCartPresenter = salepage.AddShoppingCartPresenter
