package app.cart.promotion

/**
 * What a cart alert's button does when pressed (ShoppingCartPresenter.showMessage acts on the
 * ordinal): the first opens the button's path on the shop server, the second reloads the cart.
 */
enum class PromotionAction {
    OpenPath,
    Reload;

    companion object {
        /** The action a button's type names (case ignored); a missing or unknown type reloads the cart. */
        @JvmStatic
        fun from(type: String?): PromotionAction = values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: Reload
    }
}
