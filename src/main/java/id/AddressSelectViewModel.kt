package id

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import java.util.Locale

/**
 * The reset-password check's month-year picker result (legacy mode, app/ui/listener/ViewClickListener
 * kind 2): writes yyyy-MM into the birthday field; the submit adds the day (-01). month is 0-based.
 */
class AddressSelectViewModel(private val popup: ResetPasswordMultiFactorAuthPopup) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        popup.binding.birthdayField.setText(String.format(Locale.US, "%04d-%02d", year, month + 1))
    }
}
