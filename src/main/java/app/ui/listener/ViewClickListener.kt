/*
 * Handles view clicks by type, casting target to the owner that type expects. Type 0 reports
 * cancel to the back-in-stock dialog's listener without dismissing it here, type 1 runs a stored
 * lambda, type 2 opens a birthday picker for the reset-password popup, and other types forward an
 * add-to-cart click.
 */
package app.ui.listener

import android.os.Bundle
import android.view.View
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.torlanix.ui.ProductBottomButton
import id.AddressSelectViewModel
import id.GiftOptionRow
import app.settings.AppConfig

class ViewClickListener(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                val instance = target as BackInStockAlertDialogFragment
                instance.listener.onCancel()
            }
            1 -> {
                // This cast is unchecked, and the lambda's return value is ignored.
                val onClick = target as () -> Any?
                onClick.invoke()
            }
            2 -> {
                val instance = target as ResetPasswordMultiFactorAuthPopup
                // Legacy mode shows a month-year picker from the activity's fragment manager.
                // Otherwise a date picker with its max flag set is shown from the parent fragment
                // manager. Both report back through a listener wrapping the popup.
                if (AppConfig.isLegacyModeEnabled()) {
                    val dialog = MonthYearPickerDialog.Companion.newInstance(0, 0)
                    dialog.listener = AddressSelectViewModel(instance)
                    dialog.show(
                        instance.requireActivity().getSupportFragmentManager(),
                        "MonthYearPickerDialog"
                    )
                } else {
                    val fragment = DatePickerFragment()
                    val arg = Bundle()
                    arg.putBoolean("datepickerfragment.bundle.has.max", true)
                    fragment.setArguments(arg)
                    fragment.listener = GiftOptionRow(instance)
                    fragment.show(
                        instance.getParentFragmentManager(),
                        "DatePickerFragment"
                    )
                }
            }
            else -> {
                val instance = target as ProductBottomButton
                instance.buttonListener.onAddToCartClick()
            }
        }
    }
}
