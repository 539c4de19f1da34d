package shoppingcart

/** The add-to-cart presenter's state (salepage.PrilaVikState: page, regular order, member's collection ids, loads), as the cart button imports it. */
typealias BuyExtraState = salepage.PrilaVikState
