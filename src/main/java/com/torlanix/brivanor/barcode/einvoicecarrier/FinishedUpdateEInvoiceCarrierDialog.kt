package com.torlanix.brivanor.barcode.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.LayoutIds
import app.resources.R

/**
 * Says the member's e-invoice carrier was saved; its OK tells [onFinishListener] (the carrier page goes on) and
 * closes the dialog.
 */
class FinishedUpdateEInvoiceCarrierDialog : DialogFragment() {

    fun interface OnFinishListener {
        fun onFinished()
    }

    var onFinishListener: OnFinishListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.dialog_finish_einvoice_carrier_view, container, false) as FrameLayout
        val context = root.context
        root.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.einvoice_carrier_update_finished) })
            addView(Button(context).apply {
                setText(R.string.ok)
                setOnClickListener {
                    onFinishListener?.onFinished()
                    dismiss()
                }
            })
        })
        return root
    }
}
