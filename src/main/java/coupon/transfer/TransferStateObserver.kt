/*
 * Turns each TransferResult into feedback on the page: an alarm on the phone input, a message
 * dialog, the double-confirm dialog, or a success toast followed by dismissing the page. The
 * double-confirm dialog's positive button gets a PhoneConfirmClickListener, which starts the
 * transfer. Checking the number and transferring the coupon are therefore two steps, and the
 * second runs only after the user confirms.
 */
package coupon.transfer

import android.widget.Toast
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import coupon.util.CouponStrings
import app.dialog.AlertDialogHelper
import app.dialogs.DialogFragmentClickListener
import app.dialogs.SocialSignInDialogClickListener
import app.brilavia.EmptyDialogClickListener
import app.payment.model.TransferResult

class TransferStateObserver(private val fragment: CouponTransferFragment) :  (TransferResult) -> Unit {
    override fun invoke(transferResult: TransferResult) {
        when (transferResult) {
            TransferResult.Idle -> {
                fragment.phoneInputView.showAlarm(fragment.getString(CouponStrings.coupon_transfer_page_input_alarm_empty))
            }
            TransferResult.Pending -> {
                fragment.phoneInputView.showAlarm(fragment.getString(CouponStrings.coupon_transfer_page_input_alarm_format))
            }
            is TransferResult.OnPhoneCheckError -> {
                AlertDialogHelper.showMessageDialog(fragment.requireContext(), transferResult.message, DismissListener(0))
            }
            is TransferResult.TransferDoubleConfirm -> {
                // Clears any earlier alarm before the dialog opens.
                fragment.phoneInputView.showAlarm("")
                // The plus sign is added only when a code was passed; for example, code 886 with
                // 912345678 gives "+886 912345678". submit passes "" when the list holds a single
                // country.
                val showPhoneTitle =
                    if (transferResult.countryCode.isNotEmpty()) {
                        "+${transferResult.countryCode} ${transferResult.phoneNumber}"
                    } else {
                        transferResult.phoneNumber
                    }
                // The positive listener receives this result so it can read the number to
                // transfer; the other button uses EmptyDialogClickListener.
                AlertDialogHelper.showAlertDialog(
                    fragment.requireContext(),
                    fragment.getString(CouponStrings.coupon_transfer_page_double_check_dialog_title),
                    fragment.getString(CouponStrings.coupon_transfer_page_double_check_dialog_message, showPhoneTitle),
                    "",
                    PhoneConfirmClickListener(fragment, transferResult),
                    "",
                    EmptyDialogClickListener(),
                    true
                )
            }
            is TransferResult.OnTransferError -> {
                // The transfer-error and invalid-coupon branches differ only in the click listener
                // handed to the message dialog.
                AlertDialogHelper.showMessageDialog(fragment.requireContext(), transferResult.message, SocialSignInDialogClickListener(fragment, 1))
            }
            is TransferResult.OnTransferCouponInvalidError -> {
                AlertDialogHelper.showMessageDialog(fragment.requireContext(), transferResult.message, DialogFragmentClickListener(fragment, 1))
            }
            TransferResult.Completed -> {
                val getString =
                    fragment.getString(CouponStrings.coupon_transfer_page_success)

                Toast.makeText(fragment.requireContext(), getString, Toast.LENGTH_LONG).show()

                // Assigned before dismiss is called, so FinishHostAction is the listener in place
                // for this dismissal.
                fragment.dismissListener = FinishHostAction(fragment)

                fragment.dismiss()

            }
        }
    }
}
