/*
 * Passes the stored country list, phone input and selection handler to
 * PhoneInputView.onCountryCodeClick on any click, the same call CountryCodeClickListener makes.
 */
package app.transfer

import android.view.View
import app.payment.model.CountryCode
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import coupon.transfer.CountrySelectionHandler

class CountryCodeDialogClickListener(private val data: List<CountryCode>, private val phoneInput: PhoneInputView, private val onSelectCountryCode: CountrySelectionHandler) : View.OnClickListener {

    override fun onClick(view: View?) {
        PhoneInputView.onCountryCodeClick(data, phoneInput, onSelectCountryCode)
    }
}
