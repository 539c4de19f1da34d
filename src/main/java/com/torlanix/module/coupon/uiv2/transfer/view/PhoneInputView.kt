package com.torlanix.module.coupon.uiv2.transfer.view

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.payment.model.CountryCode
import app.transfer.CountryCodeClickListener
import app.transfer.PhoneEditorActionListener
import app.util.LayoutInflaters
import coupon.transfer.CountrySelectionHandler
import coupon.transfer.PhoneSubmitAction

/**
 * The coupon transfer page's phone input: the selected country's code (a tap opens the country
 * list when there is more than one country), the number field (the keyboard's done key submits)
 * and the alarm line under it (empty or bad number).
 */
class PhoneInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val countryCodeView = TextView(context)
    private val phoneInput = EditText(context)
    private val alarmView = TextView(context)

    init {
        orientation = VERTICAL
        val row = LinearLayout(context).apply { orientation = HORIZONTAL }
        countryCodeView.setPadding(0, 0, 24, 0)
        row.addView(countryCodeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        phoneInput.inputType = InputType.TYPE_CLASS_PHONE
        phoneInput.imeOptions = EditorInfo.IME_ACTION_DONE
        phoneInput.isSingleLine = true
        row.addView(phoneInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        alarmView.setTextColor(Color.RED)
        alarmView.visibility = View.GONE
        addView(alarmView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the selected country's code and binds the picker and the done key for this list. */
    fun setupCountryList(countries: List<CountryCode>, onSelect: CountrySelectionHandler, onDone: PhoneSubmitAction) {
        val selected = countries.firstOrNull { it.isSelected }
        countryCodeView.text = selected?.let { "+" + it.countryCode } ?: ""
        countryCodeView.visibility = if (countries.isEmpty()) View.GONE else View.VISIBLE
        // One country leaves nothing to choose.
        countryCodeView.setOnClickListener(
            if (countries.size > 1) CountryCodeClickListener(countries, this, onSelect) else null
        )
        phoneInput.setOnEditorActionListener(PhoneEditorActionListener(onDone, this))
    }

    fun getCurrentInput(): String = phoneInput.text.toString()

    /** Puts [text] in the number field (the page clears it after a failed transfer). */
    fun setInput(text: String) {
        phoneInput.setText(text)
    }

    /** An empty message hides the alarm line. */
    fun showAlarm(message: String) {
        alarmView.text = message
        alarmView.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * The country list, each row as the tree's country rows read (English name, name, +code),
         * the selected one checked; a pick closes it and selects that country.
         */
        @JvmStatic
        fun onCountryCodeClick(data: List<CountryCode>, phoneInput: PhoneInputView, onSelectCountryCode: CountrySelectionHandler) {
            val rows = data.map { it.englishName + " " + it.name + " +" + it.countryCode }.toTypedArray()
            AlertDialog.Builder(phoneInput.context)
                .setSingleChoiceItems(rows, data.indexOfFirst { it.isSelected }) { dialog, which ->
                    dialog.dismiss()
                    onSelectCountryCode.invoke(data[which])
                }
                .show()
        }

        /** The done key hides the keyboard and submits; other actions are left to the field. */
        @JvmStatic
        fun handleEditorAction(onDone: Function0<*>, phoneInput: PhoneInputView, actionId: Int): Boolean {
            if (actionId != EditorInfo.IME_ACTION_DONE) return false
            LayoutInflaters.hideKeyboard(phoneInput.context, phoneInput)
            onDone.invoke()
            return true
        }
    }
}
