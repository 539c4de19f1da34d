package id

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import java.util.Locale

/**
 * The reset-password check's date picker result (app/ui/listener/ViewClickListener kind 2): writes
 * the birthday as yyyy-MM-dd into the birthday field (DatePickerFragment's own format). month is 0-based.
 */
class GiftOptionRow(private val popup: ResetPasswordMultiFactorAuthPopup) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        popup.binding.birthdayField.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth))
    }
}
