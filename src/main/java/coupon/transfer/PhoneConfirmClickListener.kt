/*
 * Handles the positive button of the double-confirm dialog by starting the transfer for the
 * confirmed number.
 */
package coupon.transfer

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import kotlinx.coroutines.launch
import app.payment.model.TransferResult

class PhoneConfirmClickListener(private val fragment: CouponTransferFragment, private val phoneState: TransferResult) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        val viewModel = fragment.viewModel
        // The cast holds only when this listener is built with a TransferDoubleConfirm result, as
        // TransferStateObserver does; any other state throws ClassCastException.
        val confirmPhoneNumber = (phoneState as TransferResult.TransferDoubleConfirm).phoneNumber
        // Loading is raised here before ConfirmTransferCoroutine runs on the view model's scope
        // with the confirmed number.
        viewModel._loading.value = true
        viewModel.viewModelScope.launch(block = ConfirmTransferCoroutine(true, null, viewModel, confirmPhoneNumber))
    }
}
