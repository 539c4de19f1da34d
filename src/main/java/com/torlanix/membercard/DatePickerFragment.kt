package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Locale

/**
 * A date picker for a member setting field: starts on the date in its arguments ("datepickerfragment.bundle.year",
 * ".month" (1-12), ".day"; today when absent), allows no date after today when ".has.max" is set, and hands the
 * picked date to [listener], or else writes it into [editText] as yyyy-MM-dd.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    var editText: EditText? = null
    var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val args = arguments
        val year = args?.getInt(ARG_YEAR, 0)?.takeIf { it != 0 } ?: today.get(Calendar.YEAR)
        val month = args?.getInt(ARG_MONTH, 0)?.takeIf { it != 0 }?.minus(1) ?: today.get(Calendar.MONTH)
        val day = args?.getInt(ARG_DAY, 0)?.takeIf { it != 0 } ?: today.get(Calendar.DAY_OF_MONTH)
        val dialog = DatePickerDialog(requireContext(), this, year, month, day)
        if (args?.getBoolean(ARG_HAS_MAX, false) == true) {
            dialog.datePicker.maxDate = today.timeInMillis
        }
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        listener?.let {
            it.onDateSet(view, year, month, dayOfMonth)
            return
        }
        editText?.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth))
    }

    private companion object {
        const val ARG_YEAR = "datepickerfragment.bundle.year"
        const val ARG_MONTH = "datepickerfragment.bundle.month"
        const val ARG_DAY = "datepickerfragment.bundle.day"
        const val ARG_HAS_MAX = "datepickerfragment.bundle.has.max"
    }
}
