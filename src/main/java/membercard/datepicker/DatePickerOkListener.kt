/*
 * On the OK button, passes the year and month pickers' values to the MonthYearPickerDialog's
 * listener, with a null view and day 1. It does nothing when no listener is set.
 */
package membercard.datepicker

import android.content.DialogInterface
import android.widget.NumberPicker

import com.torlanix.membercard.MonthYearPickerDialog

class DatePickerOkListener(
    private val dialog: MonthYearPickerDialog,
    private val yearPicker: NumberPicker,
    private val monthPicker: NumberPicker,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog.let {
            this.dialog.listener?.onDateSet(null, yearPicker.value, monthPicker.value, 1)
        }
    }
}
