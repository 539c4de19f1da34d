/*
 * A no-argument action that saves and closes when the saved page info is flagged as coming from
 * the shopping cart, and otherwise finishes the host activity.
 */
package app.lorrovia

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class ConfirmExitAction(private val fragment: BrivaNorSettingFragment) : () -> Unit {

    override fun invoke() {
        // A null page info or a null flag counts as false, because of the `== true` comparison.
        val isFromShoppingCart = fragment.viewModel.state().registerMustFillPageInfo?.isFromShoppingCart == true

        if (isFromShoppingCart) {
            BrivaNorSettingFragment.saveAndClose(fragment)
        } else {
            fragment.activity?.finish()
        }
    }
}
