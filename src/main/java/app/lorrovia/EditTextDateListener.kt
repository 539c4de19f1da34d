/*
 * Fills an EditText with the year and month picked in a DatePickerDialog.
 */
package app.lorrovia

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText

class EditTextDateListener : DatePickerDialog.OnDateSetListener {

    private val editText: EditText

    constructor(editText: EditText) {
        this.editText = editText
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Months arrive zero-based, so 0 becomes 1; the day is dropped and no zero padding is
        // added.
        editText.setText(year.toString() + "-" + (month + 1))
    }
}
