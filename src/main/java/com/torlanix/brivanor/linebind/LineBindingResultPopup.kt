package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.listeners2.ResultPopupClickListener

/**
 * The LINE binding result popup (dialog_line_binding_result): the title, message and button wording the member page
 * hands it ("title", "message", "button"), and one button that runs the callback the member page sets (refresh and/or
 * dismiss).
 */
class LineBindingResultPopup : DialogFragment() {
    var onButtonClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.dialog_line_binding_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(ViewIds.title).text = args.getString("title").orEmpty()
        view.findViewById<TextView>(ViewIds.message).text = args.getString("message").orEmpty()
        val button = view.findViewById<TextView>(ViewIds.positive_btn)
        args.getString("button")?.let { button.text = it }
        button.setOnClickListener(ResultPopupClickListener(this, 0))
    }

    companion object {
        /** The class's stability marker (read by the merged click listeners). */
        @JvmField
        val stabilityVersion: Int = 0
    }
}
