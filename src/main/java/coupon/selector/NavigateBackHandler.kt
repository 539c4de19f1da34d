/*
 * On a StableEmptyAction, triggers the activity's back press; nothing happens when the fragment
 * has no activity.
 */
package coupon.selector

import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment

class NavigateBackHandler (
        private val fragment: RalreNiaFragment
) : (StableEmptyAction) -> Unit {
    override fun invoke(result: StableEmptyAction) {
        fragment.activity?.onBackPressed()
    }
}
