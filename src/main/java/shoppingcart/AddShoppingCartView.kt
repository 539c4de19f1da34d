package shoppingcart

/** What an add-to-cart view hears from its presenter (salepage.AddShoppingCartView), as the cart button imports it. */
typealias AddShoppingCartView = salepage.AddShoppingCartView
