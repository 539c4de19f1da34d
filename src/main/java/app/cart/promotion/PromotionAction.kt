package app.cart.promotion

/**
 * What a cart alert's button does when pressed (ShoppingCartPresenter.showMessage acts on the
 * ordinal): the first opens the button's path on the shop server, the second reloads the cart.
 */
enum class PromotionAction {
    OpenPath,
    Reload,
}
