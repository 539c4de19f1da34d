/*
 * Routes clicks by an integer type to one of four actions, casting target to whatever that action
 * needs. Type 0 dismisses a popup, and type 1 passes the clicked view to a function. Type 2
 * reports an order choice and closes the sheet. Any other value pushes a passcode screen.
 */
package app.ui.listeners2

import android.view.View
import androidx.core.os.bundleOf
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.product.firstscreen.ui.VirtualProductDescriptionView
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.SettingsFragment2
import neworder.NewOrderRadioButton
import payment2.NavigationMode
import payment2.navigateToFragment

class DispatchClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                val dialog = this.target as LineBindingSuccessPopup
                val stability = LineBindingSuccessPopup.stabilityVersion
                dialog.dismiss()
            }
            1 -> {
                // Here target must be a function that takes the clicked view, and the view is
                // forwarded to it unchanged, including null.
                val function = this.target as Function1<View?, Unit>
                val stability = VirtualProductDescriptionView.stabilityVersion
                function.invoke(view)
            }
            2 -> {
                val fragment = this.target as OrderBottomSheetDialogFragment
                val stability = OrderBottomSheetDialogFragment.stabilityVersion
                val listener = fragment.selectedOrderData
                // The clicked view must be a NewOrderRadioButton, because its data is what gets
                // reported. The sheet is dismissed even when no listener is set.
                if (listener != null) {
                    listener.onResult((view as NewOrderRadioButton).data)
                }
                fragment.dismiss()
            }
            else -> {
                val fragment = this.target as SettingsFragment2
                val stability = SettingsFragment2.stabilityVersion
                
                val passcodeFragment = PasscodeFragment()
                // The bundle key tells PasscodeFragment to open in passcode-change mode. AddStack
                // pushes it onto the back stack of the settings fragment's activity, and
                // requireActivity throws if the fragment is detached.
                val bundle = bundleOf("passcode.destination" to "ModifyPasscode")
                
                navigateToFragment(
                    fragment.requireActivity(),
                    passcodeFragment,
                    bundle,
                    NavigationMode.AddStack
                )
            }
        }
    }
}
