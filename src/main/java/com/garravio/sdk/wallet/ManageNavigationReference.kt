/*
 * Turns each ManageNavigateType chosen on the manage screen into navigation from the receiving
 * ManageFragment2's activity. Some choices push a fragment onto the back stack with AddStack, and
 * others finish the activity with a Redirect result. Adding a card opens either a bottom sheet or
 * a full-screen form, depending on the shared card state. The receiver's activity and
 * sharedViewModel are read when invoke runs, so the fragment must be attached by then, because
 * requireActivity throws otherwise.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.ManageNavigateType
import app.wallet.ui.NavigationMode
import app.wallet.ui.PayTypeSelection
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToFragment
import socialsignin.showDialogSafely

// Reference to ManageFragment2.navigateTo
class ManageNavigationReference(val receiver: ManageFragment2) : (ManageNavigateType) -> Unit {

    /**
     * Dispatches on the navigation type; any type without its own branch falls into the final else
     * and does nothing.
     */
    override fun invoke(context: ManageNavigateType) {
        when (context) {
            // Pushes the passcode screen with arguments holding the key passcode.destination set
            // to PayOffline, keeping the manage screen beneath it on the stack.
            ManageNavigateType.PayOffline -> {
                val dispatch = this.receiver
                val activity = dispatch.requireActivity()
                val fragment = PasscodeFragment()
                navigateToFragment(
                    activity,
                    fragment,
                    androidx.core.os.bundleOf("passcode.destination" to "PayOffline"),
                    NavigationMode.AddStack,
                )
            }
            // Instead of pushing a screen, this finishes the activity with a Redirect result whose
            // intent is built from the TradesHistory selection with WalletPage.Manage.
            ManageNavigateType.TradesHistory -> {
                val dispatch = this.receiver
                val activity = dispatch.requireActivity()
                val navigationMode = ActionHolder.Redirect
                val payType = PayTypeSelection.TradesHistory
                val intent = payType.toIntent(WalletPage.Manage)
                finishWithResult(
                    activity,
                    navigationMode,
                    intent,
                )
            }
            // Settings and credit card management are both pushed onto the stack with no
            // arguments.
            ManageNavigateType.Settings -> {
                val dispatch = this.receiver
                val activity = dispatch.requireActivity()
                val fragment = SettingsFragment2()
                navigateToFragment(
                    activity,
                    fragment,
                    null,
                    NavigationMode.AddStack,
                )
            }
            // Follows the same redirect path as TradesHistory and differs only in the MemberCards
            // selection.
            ManageNavigateType.MemberCards -> {
                val dispatch = this.receiver
                val activity = dispatch.requireActivity()
                val navigationMode = ActionHolder.Redirect
                val payType = PayTypeSelection.MemberCards
                val intent = payType.toIntent(WalletPage.Manage)
                finishWithResult(
                    activity,
                    navigationMode,
                    intent,
                )
            }
            ManageNavigateType.CreditCardManage -> {
                val dispatch = this.receiver
                val activity = dispatch.requireActivity()
                val fragment = CreditCardManageFragment()
                navigateToFragment(
                    activity,
                    fragment,
                    null,
                    NavigationMode.AddStack,
                )
            }
            ManageNavigateType.AddCreditCard -> {
                val dispatch = this.receiver
                val sharedViewModel = dispatch.sharedViewModel
                val state = sharedViewModel.cardState
                val state2 = state.value
                // The safe calls turn a missing card state or payment method setting into null,
                // which sends the flow to the full-screen form below.
                val paymentMethod2 = state2?.paymentMethodSetting
                val bindProvidersNullable = paymentMethod2?.extraCardBindProviders
                // For example, a list with one provider shows the bottom sheet, while a null or
                // empty list takes the else branch.
                if (bindProvidersNullable != null && bindProvidersNullable.isNotEmpty()) {
                    val fragment = AddCreditCardBottomSheetFragment()
                    val dispatch2 = this.receiver
                    val activity = dispatch2.requireActivity()
                    val fragmentManager = activity.supportFragmentManager
                    // Shown on the activity's fragment manager under the tag
                    // add.card.bottom.sheet.
                    fragment.showDialogSafely(fragmentManager, "add.card.bottom.sheet")
                }
 else {
                    val dispatch = this.receiver
                    val activity = dispatch.requireActivity()
                    val fragment = AddCreditCardFragment()
                    val dispatch2 = this.receiver
                    val sharedViewModel2 = dispatch2.sharedViewModel
                    val creditCardUrl = sharedViewModel2.getCreditCardUrl()
                    val bundle = Bundle()
                    val key = "param3"
                    // The credit card URL is read from the shared view model at tap time and
                    // passed to AddCreditCardFragment under the key param3.
                    bundle.putString(key, creditCardUrl)
                    navigateToFragment(
                        activity,
                        fragment,
                        bundle,
                        NavigationMode.AddStack,
                    )
                }
            }
            else -> {}
        }
    }
}
