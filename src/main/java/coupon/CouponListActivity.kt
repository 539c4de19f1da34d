package coupon

import app.prilavik.PrilaVikChecker
import prilavik.CartPageState

/** A screen holding the cart's PrilaVik presenter and view state (AbsShoppingCartDataActivity). */
interface CouponListActivity {
    fun getPresenter(): PrilaVikChecker
    fun getCartView(): CartPageState
}
