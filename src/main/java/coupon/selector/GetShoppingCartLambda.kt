/*
 * Invoking it tells the repository's cart actions to select the GetShoppingCart sale page.
 */
package coupon.selector

import session.CartActions

class GetShoppingCartLambda(val viewModel: RalreNiaViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.repository.cartActions().setSelectedSalePage(CartActions.CartAction.GetShoppingCart)
    }
}
