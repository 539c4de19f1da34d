package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.resource.LayoutIds
import app.resource.ViewIds
import app.ui.listeners2.LineBindDialogClickListener
import app.ui.listeners2.LineBindingPrivacyRepo
import app.ui.listeners2.LineBindingPrivacyViewModel
import app.ui.listeners2.LineBindingPrivacyViewModelFactory
import app.ui.listeners2.loadHtmlCoroutine
import cart.IndexedClickListener
import cart.MultiActionClickListener
import kotlinx.coroutines.launch

/**
 * The LINE binding privacy dialog (dialog_line_binding_confirm), opened by the member page once LINE binding is open
 * to the member: the privacy policy (LineBindingPrivacyViewModel, in [PRIVACY_POLICY_VERSION]), an agree checkbox that
 * enables the positive button, and the positive/negative buttons that run the callbacks the member page sets.
 */
class LineBindingPrivacyDialog : DialogFragment() {
    lateinit var checkbox: CheckBox
    lateinit var positiveBtn: TextView

    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null

    private val viewModel: LineBindingPrivacyViewModel by viewModels {
        LineBindingPrivacyViewModelFactory(LineBindingPrivacyRepo(PRIVACY_POLICY_VERSION))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.dialog_line_binding_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val policy: TextView = view.findViewById(ViewIds.message)
        viewModel.htmlLiveData.value.observe(viewLifecycleOwner) {
            policy.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        viewLifecycleOwner.lifecycleScope.launch { loadHtmlCoroutine(true, viewModel) }
        checkbox = view.findViewById(ViewIds.checkbox_agree)
        positiveBtn = view.findViewById(ViewIds.positive_btn)
        val negativeBtn: TextView = view.findViewById(ViewIds.negative_btn)
        positiveBtn.setOnClickListener(IndexedClickListener(this, 1))
        negativeBtn.setOnClickListener(MultiActionClickListener(this, 1))
        val checkboxListener = LineBindDialogClickListener(this, 0)
        checkbox.setOnClickListener(checkboxListener)
        // Unchecked at first: the listener gives the positive button its disabled look (after its click listener,
        // which makes it clickable).
        checkboxListener.onClick(checkbox)
    }

    companion object {
        /** The privacy policy's version this app asks for. */
        const val PRIVACY_POLICY_VERSION = 1
    }
}
