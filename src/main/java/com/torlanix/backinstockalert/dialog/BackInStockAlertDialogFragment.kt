package com.torlanix.backinstockalert.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.LayoutIds
import app.resource.ViewIds

/**
 * The back-in-stock alert's mail address prompt (BackInStockHelper.showEmailDialog): an address
 * field, its error line while the text is no mail address, the confirm button (enabled for a valid
 * address: listener.onConfirm, then closes) and the close button (listener.onCancel).
 */
class BackInStockAlertDialogFragment : DialogFragment() {

    lateinit var listener: Listener

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    private var emailField: EditText? = null

    /** The address typed in. */
    val email: String
        get() = emailField?.text?.toString()?.trim().orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.back_in_stock_alert_dialog_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val field = view.findViewById<EditText>(ViewIds.back_in_stock_alert_dialog_email)
        val error = view.findViewById<TextView>(ViewIds.back_in_stock_alert_dialog_email_error)
        val button = view.findViewById<View>(ViewIds.back_in_stock_alert_dialog_button)
        emailField = field
        button.isEnabled = false
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val valid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                button.isEnabled = valid
                error.visibility = if (valid || email.isEmpty()) View.GONE else View.VISIBLE
            }
        })
        // The tree's merged click listeners do the same (VerifyFieldClickListener and
        // ViewClickListener, kind 0); they wait for their other kinds' screens.
        button.setOnClickListener {
            if (::listener.isInitialized) listener.onConfirm()
            dismiss()
        }
        view.findViewById<View>(ViewIds.back_in_stock_alert_dialog_close).setOnClickListener {
            if (::listener.isInitialized) listener.onCancel() else dismiss()
        }
    }
}
