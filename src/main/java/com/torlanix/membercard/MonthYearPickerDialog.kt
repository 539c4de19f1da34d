/*
 * Builds the dialog from the arguments that newInstance writes, turning the stored month (1-12)
 * into a zero-based wheel value. It pairs a year wheel and a month wheel side by side. OK hands
 * the fragment and both wheels to DatePickerOkListener, and cancel only dismisses.
 */
package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources.StringIds
import membercard.datepicker.DatePickerOkListener
import java.util.Calendar

/**
 * A year and month picker (legacy mode's date fields): a year and a month wheel starting on the arguments' year and
 * month (1-12; this year and month when 0); OK hands the year and the month (0-11) to [listener].
 */
class MonthYearPickerDialog : DialogFragment() {

    var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        val year = arguments?.getInt(ARG_YEAR, 0)?.takeIf { it != 0 } ?: thisYear
        // A stored month of 3 becomes wheel value 2. A stored 0, or no arguments, falls back to
        // the current month.
        val month = arguments?.getInt(ARG_MONTH, 0)?.takeIf { it != 0 }?.minus(1) ?: now.get(Calendar.MONTH)

        val yearPicker = NumberPicker(context).apply {
            minValue = MIN_YEAR
            // The top of the year wheel is raised to a stored year later than this year, so that
            // year still fits the wheel's range.
            maxValue = maxOf(thisYear, year)
            value = year
        }
        val monthPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 11
            // The wheel keeps values 0-11 but shows 1-12. The array's length must match the
            // range's 12 values.
            displayedValues = Array(12) { (it + 1).toString() }
            value = month
        }
        val wheels = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(yearPicker)
            addView(monthPicker)
        }
        return AlertDialog.Builder(context)
            .setView(wheels)
            .setPositiveButton(StringIds.ok, DatePickerOkListener(this, yearPicker, monthPicker))
            .setNegativeButton(StringIds.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_YEAR = "monthyearpickerdialog.bundle.year"
        private const val ARG_MONTH = "monthyearpickerdialog.bundle.month"
        private const val MIN_YEAR = 1900

        @JvmStatic
        fun newInstance(year: Int, month: Int): MonthYearPickerDialog =
            MonthYearPickerDialog().apply {
                // The values are stored as given, so callers pass a month of 1-12, or 0 for the
                // current one.
                arguments = Bundle().apply {
                    putInt(ARG_YEAR, year)
                    putInt(ARG_MONTH, month)
                }
            }
    }
}
