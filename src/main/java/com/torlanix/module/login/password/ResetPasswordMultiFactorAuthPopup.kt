/*
 * Shows a bottom sheet that reveals birthday, email and ID-number input groups according to a JSON
 * field list passed in the arguments under "arg_field_list". createContentView inflates binding
 * and sizes the root. onViewCreated, which relies on binding already being set, then shows the
 * groups, styles the submit button, builds a two-colour disclaimer and attaches the click
 * listeners.
 */
package com.torlanix.module.login.password

import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.ColorRes2
import com.google.gson.reflect.TypeToken
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.login.AuthFieldType
import com.torlanix.data.model.login.MultiFactorAuthField
import databinding.ResetPasswordMultiFactorAuthPopupBinding
import db.PhoneHelpClickListener
import id.CardType
import json.GsonHolder
import app.ui.listener.VerifyFieldClickListener
import app.ui.listener.ViewClickListener
import app.login3.DrawableResourceIds
import app.login3.StringResourceIds
import app.text.span.appendWithSpans
import app.theme.ColorThemeManager

class ResetPasswordMultiFactorAuthPopup : NyBottomSheetDialogFragment() {

    /**
     * Assigned in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ResetPasswordMultiFactorAuthPopupBinding

    var onFieldsSelected: ((List<MultiFactorAuthField>) -> Unit)? = null

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Zero-pads to at least two digits, e.g. 7 becomes "07" while 123 stays "123".
         */
        fun Int.formatTwoDigits(): String = "%02d".format(this)
    }

    fun getFieldList(): List<CardType> {
        // A missing bundle or key yields an empty string, for which Gson returns null, so the
        // result falls back to an empty list instead of failing.
        val json = arguments?.getString("arg_field_list", "") ?: ""
        return GsonHolder.gson.fromJson<List<CardType>>(json, FieldListTypeToken().type) ?: emptyList()
    }

    /**
     * Subclassing keeps the generic List<CardType> type through erasure so Gson knows the element
     * type.
     */
    class FieldListTypeToken : TypeToken<List<CardType>>()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ResetPasswordMultiFactorAuthPopupBinding.inflate(inflater, container, false)

        // The sheet takes 90% of the screen height
        val screenHeight = binding.root.context.resources.displayMetrics.heightPixels
        /**
         * For example, a 2000 px tall display gives 1800 px; any fraction is truncated.
         */
        val heightPx = (screenHeight * 0.9).toInt()
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val background = DrawableResourceIds.bg_reset_password_multi_factor_auth_popup
        bottomSheetDialog?.setContainerBackground(background)

        // Only visible entries reveal a group; other types are ignored, and a type listed twice
        // just sets the same visibility again.
        val visibleItems = getFieldList().filter { it.isVisible }
        visibleItems.forEach {
            when (it.type) {
                AuthFieldType.Birthday -> {
                    // TYPE_NULL stops the birthday field from taking typed text input.
                    binding.birthdayField.inputType = InputType.TYPE_NULL
                    binding.birthdayGroup.visibility = View.VISIBLE
                }
                AuthFieldType.Email -> {
                    binding.emailGroup.visibility = View.VISIBLE
                }
                AuthFieldType.IdNumber -> {
                    binding.idNumberGroup.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        ColorThemeManager.getInstance().applyPrimaryButtonStyle(binding.submitBtn)

        // Appended in order: first text coloured cms_color_black, then text coloured
        // cms_color_regularRed directly after it.
        val disclaimerText = SpannableStringBuilder()
        disclaimerText.appendWithSpans(
            requireContext().getString(StringResourceIds.reset_password_verify_popup_disclaimer_1),
            ForegroundColorSpan(binding.root.context.getColor(ColorRes2.cms_color_black)),
        )
        disclaimerText.appendWithSpans(
            requireContext().getString(StringResourceIds.reset_password_verify_popup_disclaimer_2),
            ForegroundColorSpan(binding.root.context.getColor(ColorRes2.cms_color_regularRed)),
        )
        binding.disclaimer.text = disclaimerText

        binding.close.setOnClickListener(PhoneHelpClickListener(this, 2))

        binding.birthdayClickField.setOnClickListener(ViewClickListener(this, 2))

        binding.submitBtn.setOnClickListener(VerifyFieldClickListener(this, 2))
    }
}
