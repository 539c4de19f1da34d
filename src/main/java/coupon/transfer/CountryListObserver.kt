/*
 * Feeds each new country list into the fragment's phone input, routing country picks to
 * CountrySelectionHandler and submits to PhoneSubmitAction.
 */
package coupon.transfer

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import app.payment.model.CountryCode

class CountryListObserver(private val fragment: CouponTransferFragment) : (List<CountryCode>) -> Unit {
    override fun invoke(countryCodes: List<CountryCode>) {
        fragment.phoneInputView.setupCountryList(countryCodes, CountrySelectionHandler(fragment), PhoneSubmitAction(fragment))
    }
}
