package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.listeners2.LineBindDialogClickListener
import cart.MultiActionClickListener

/**
 * The LINE binding privacy dialog (dialog_line_binding_confirm): an agree checkbox that enables the
 * positive button, and the positive/negative buttons that run the callbacks the member page sets.
 */
class LineBindingPrivacyDialog : DialogFragment() {
    lateinit var checkbox: CheckBox
    lateinit var positiveBtn: TextView

    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.dialog_line_binding_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkbox = view.findViewById(ViewIds.checkbox_agree)
        positiveBtn = view.findViewById(ViewIds.positive_btn)
        val negativeBtn: TextView = view.findViewById(ViewIds.negative_btn)
        val checkboxListener = LineBindDialogClickListener(this, 0)
        checkbox.setOnClickListener(checkboxListener)
        // Unchecked at first: the listener gives the positive button its disabled look.
        checkboxListener.onClick(checkbox)
        positiveBtn.setOnClickListener { onPositiveClick?.invoke() }
        negativeBtn.setOnClickListener(MultiActionClickListener(this, 1))
    }
}
