package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.ui.listeners2.FilterClickListener

/**
 * The LINE binding success popup (brivanor.LineBindingResultHandler, the member's LINE account bound and its joining
 * reward given): the success wording; its button closes it (FilterClickListener kind 0).
 */
class LineBindingSuccessPopup : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.dialog_line_binding_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.message).setText(StringResources.brivanor_line_binding_success_toast)
        view.findViewById<View>(ViewIds.positive_btn).setOnClickListener(FilterClickListener(this, 0))
    }

    companion object {
        /** The class's stability marker (read by the merged click listeners). */
        @JvmField
        val stabilityVersion: Int = 0
    }
}
