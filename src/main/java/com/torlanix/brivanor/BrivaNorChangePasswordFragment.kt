package com.torlanix.brivanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.galtemex.FilterActionClickListener
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.settings.AppConfig
import app.resources.R

/**
 * The member zone's change-password page (BrivaNorItemClickAction's CHANGE_PASSWORD, for a member signed
 * in with phone and password): the shop's password rule as hints (its length and description lines, as the
 * login's set-password page shows them), the current and the new password and the finish button
 * (FilterActionClickListener kind 1 sends them through [viewModel]). The answer's message is shown; an
 * "API0001" answer closes the page, any other leaves it open; no answer shows the system-busy text.
 */
class BrivaNorChangePasswordFragment : Fragment() {

    lateinit var mEtOriginPasswd: EditText
    lateinit var mEtNewPasswd: EditText
    val viewModel: BrivaNorChangePasswordViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.brivanor_change_password_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEtOriginPasswd = view.findViewById(ViewIds.id_et_orig_passwd)
        mEtNewPasswd = view.findViewById(ViewIds.id_et_new_passwd)
        val lengthRule = view.findViewById<TextView>(ViewIds.passwd_length_rule)
        val rulesDescription = view.findViewById<TextView>(ViewIds.passwd_rules_description)
        viewModel.passwordRule.observe(viewLifecycleOwner) { rule ->
            lengthRule.text = "\u30fb" + getString(R.string.passwd_rules_length, rule.minNumber.toString(), rule.maxNumber.toString())
            lengthRule.visibility = View.VISIBLE
            if (rule.description.isNotEmpty()) {
                rulesDescription.text = rule.description.joinToString(separator = "\n\u30fb", prefix = "\u30fb")
                rulesDescription.visibility = View.VISIBLE
            }
        }
        if (viewModel.passwordRule.value == null) {
            viewModel.fetchPasswordRegexSetting(AppConfig.getShopId())
        }
        val finishButton = view.findViewById<View>(R.id.id_btn_finish)
        finishButton.setOnClickListener(FilterActionClickListener(this, 1))
        viewModel.isLoading.observe(viewLifecycleOwner) { finishButton.isEnabled = it != true }
        viewModel.result.observe(viewLifecycleOwner) { answer ->
            val message = answer?.Message?.takeIf { it.isNotEmpty() }
                ?: if (answer == null) getString(StringResources.alert_system_busy) else null
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            if (answer?.ReturnCode == "API0001") {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
