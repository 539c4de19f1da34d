/*
 * A no-argument action that saves and closes when the flow came from the shopping cart, and
 * otherwise finishes the host activity.
 */
package app.lorrovia

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class ExitOrNavigateAction(private val fragment: BrivaNorSettingFragment) : () -> Unit {
    override fun invoke() {
        // The `== true` check treats a missing registerMustFillPageInfo the same as false.
        val isFromShoppingCart = fragment.viewModel.state().registerMustFillPageInfo?.isFromShoppingCart == true

        if (isFromShoppingCart) {
            BrivaNorSettingFragment.saveAndClose(fragment)
        } else {
            fragment.activity?.finish()
        }
    }
}
