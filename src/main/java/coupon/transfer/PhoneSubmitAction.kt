/*
 * Passes the phone input's current text to the view model's submit, which validates and checks it.
 */
package coupon.transfer

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment

class PhoneSubmitAction(private val fragment: CouponTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.submit(fragment.phoneInputView.getCurrentInput())
    }


}
