package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resources.R
import app.theme.ColorThemeManager
import app.util.formatDecimal
import java.math.BigDecimal

/**
 * The card manager's unbind popup for a card whose points can move to another card (the shop's Remove
 * operation with its points-transfer popup): the card's points ("arg_point") and the card they would go
 * to ("arg_card_title", "arg_card_code": the member's default card). "Unbind and transfer" runs
 * [unbindAndTransferListener], "unbind only" [unbindListener]; the listeners close the popup themselves.
 */
class UnbindAndTransferPointMemberCardPopup : DialogFragment() {

    var unbindAndTransferListener: (() -> Unit)? = null
    var unbindListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.member_card_manager_unbind_and_transfer_point_dialog, container, false)

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, as the card manager's other popups.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(DrawableIds.bg_member_zone_normal_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val point = arguments?.getSerializable("arg_point") as? BigDecimal ?: BigDecimal.ZERO
        view.requireViewById<TextView>(R.id.popup_title).text = getString(StringResources.member_card_manager_unbind_popup_title)
        view.requireViewById<TextView>(R.id.popup_message).text = getString(
            StringResources.member_card_manager_unbind_and_transfer_point_message,
            formatDecimal(point),
            arguments?.getString("arg_card_title").orEmpty(),
            arguments?.getString("arg_card_code").orEmpty(),
        )
        val unbindOnly = view.requireViewById<TextView>(R.id.popup_cancel_button)
        val unbindAndTransfer = view.requireViewById<TextView>(R.id.popup_confirm_button)
        ColorThemeManager.getInstance().applySecondaryButtonStyle(unbindOnly)
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(unbindAndTransfer)
        unbindOnly.setOnClickListener { unbindListener?.invoke() ?: dismiss() }
        unbindAndTransfer.setOnClickListener { unbindAndTransferListener?.invoke() ?: dismiss() }
    }
}
