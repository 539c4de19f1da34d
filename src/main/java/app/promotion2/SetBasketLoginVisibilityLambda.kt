/*
 * Callback that hands a login flag directly to the detail view's basket login visibility setter.
 */
package app.promotion2

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

internal class SetBasketLoginVisibilityLambda(private val fragment: PromoteDetailFragment) : (Boolean) -> Unit {
    override fun invoke(isLogin: Boolean) {
        fragment.promotionDetailView.setBasketLoginVisibility(isLogin)
    }
}
