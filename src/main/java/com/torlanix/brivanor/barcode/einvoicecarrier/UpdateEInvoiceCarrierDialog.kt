package com.torlanix.brivanor.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.ColorRes2
import clicks.ClickHandler
import melrabex.ViewClickListener

/**
 * The member's e-invoice mobile carrier setting (the member zone's carrier row, BrivaNorFragmentV3 through
 * brivanor.EInvoiceCarrierCallback): the carrier code input with the member's saved code, a reminder line under it,
 * cancel and confirm. Confirm (melrabex.ViewClickListener kind 1) checks the code's format: a carrier code or an empty
 * one is saved ([updateCarrierCode]) and [listener] gets it, then the finished dialog shows; any other text shows the
 * format error in the reminder line. Cancel (clicks.ClickHandler kind 0) tells [listener] and closes.
 */
class UpdateEInvoiceCarrierDialog : DialogFragment() {

    /** Hears the code saved ([onCarrierCodeSubmitted]; empty: the member has no carrier) or the dialog cancelled. */
    interface Callback {
        fun onCarrierCodeSubmitted(code: String)
        fun onCancel() {}
    }

    var listener: Callback? = null

    lateinit var editText: EditText

    /** Set while the reminder line shows the format error. */
    var isFormat = false

    val remindText = lazy { requireView().findViewById<TextView>(ViewIds.carrier_error_text) }

    val viewModel = viewModels<UpdateEInvoiceCarrierViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.dialog_set_einvoice_carrier_view, container, false)
        editText = root.findViewById(ViewIds.carrier_edit_text)
        editText.setText(viewModel.value.savedCarrierCode())
        root.findViewById<View>(ViewIds.confirm_btn).setOnClickListener(ViewClickListener(this, 1))
        root.findViewById<View>(ViewIds.cancel_btn).setOnClickListener(ClickHandler(this, 0))
        viewModel.value.loadingState.observe(viewLifecycleOwner) { loading -> root.findViewById<View>(ViewIds.confirm_btn).isEnabled = loading != true }
        return root
    }

    /** Shows [message] in the reminder line, in red, and marks the code as not in the carrier format. */
    fun showErrorMessage(message: String) {
        isFormat = true
        remindText.value.text = message
        remindText.value.setTextColor(requireContext().getColor(ColorRes2.cms_color_regularRed))
        remindText.value.visibility = View.VISIBLE
    }

    /**
     * Saves [carrierCode] as the member's carrier when [isChanged], tells [listener], closes and shows the finished
     * dialog; a failed save shows [text] (or the carrier error) in the reminder line. The loading state ends either way.
     */
    suspend fun updateCarrierCode(isChanged: Boolean, text: String?, viewModel: UpdateEInvoiceCarrierViewModel, carrierCode: String) {
        try {
            if (isChanged) viewModel.saveCarrierCode(carrierCode)
            listener?.onCarrierCodeSubmitted(carrierCode)
            val manager = parentFragmentManager
            dismiss()
            FinishedUpdateEInvoiceCarrierDialog().show(manager, "finishedUpdateEInvoiceCarrierDialog")
        } catch (e: Exception) {
            showErrorMessage(text ?: getString(app.resource.StringResources.set_e_invoice_carrier_error))
        } finally {
            viewModel.loadingState.postValue(false)
        }
    }
}
