package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.DrawableIds
import app.resources.R
import app.theme.ColorThemeManager

/**
 * The forgotten member cards' bind result when some cards bound and some failed: shows the two
 * counts its caller puts in the arguments ("arg_success_count", "arg_fail_count"); confirm runs
 * [confirmAction], cancel runs [cancelAction] or, when that is null, just closes.
 */
class BindForgottenMemberCardSuccessPopup : DialogFragment() {

    var confirmAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bind_forgotten_member_card_success_popup, container, false)

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, as the member zone's other popups.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(DrawableIds.bg_member_zone_normal_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        view.requireViewById<TextView>(R.id.popup_success_count).text =
            getString(R.string.forget_member_card_bind_forgotten_card_success_count, arguments?.getString("arg_success_count") ?: "0")
        view.requireViewById<TextView>(R.id.popup_fail_count).text =
            getString(R.string.forget_member_card_bind_forgotten_card_fail_count, arguments?.getString("arg_fail_count") ?: "0")
        val cancel = view.requireViewById<TextView>(R.id.popup_cancel_button)
        val confirm = view.requireViewById<TextView>(R.id.popup_confirm_button)
        ColorThemeManager.getInstance().applySecondaryButtonStyle(cancel)
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(confirm)
        // The callers' actions dismiss the popup themselves.
        confirm.setOnClickListener { confirmAction?.invoke() ?: dismiss() }
        cancel.setOnClickListener { cancelAction?.invoke() ?: dismiss() }
    }
}
