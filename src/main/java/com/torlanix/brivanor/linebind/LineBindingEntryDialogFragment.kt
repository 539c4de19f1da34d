package com.torlanix.brivanor.linebind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.R
import app.tagcategory.ClickDispatcher
import app.ui.listeners2.LineBindViewClickListener

/**
 * The member page's LINE binding entry dialog (dialog_line_binding_entry), opened by
 * brivanor.LineBindingEntryLambda: as title the joining reward's coupon text
 * ("com.torlanix.title.suffix.text"), the add-friend message, a confirm button and a close button;
 * the no-campaign wordings when the reward has no coupon ("com.torlanix.extra.exist.coupon").
 * Confirm runs [onClick] (the view model's LINE binding flow) and then [onConfirmBtnClick]
 * (LineBindViewClickListener kind 0); close runs [onCancelBtnClick] (app.tagcategory.ClickDispatcher kind 1).
 */
class LineBindingEntryDialogFragment : DialogFragment() {
    var onClick: (() -> Unit)? = null
    var onConfirmBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.dialog_line_binding_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val existCoupon = arguments?.getBoolean("com.torlanix.extra.exist.coupon", false) ?: false
        val suffix = arguments?.getString("com.torlanix.title.suffix.text").orEmpty()
        view.findViewById<TextView>(ViewIds.title).text = if (existCoupon) {
            suffix
        } else {
            getString(R.string.brivanor_line_binding_add_friend_title_when_no_campaign)
        }
        view.findViewById<TextView>(ViewIds.message).text = getString(
            if (existCoupon) R.string.brivanor_line_binding_add_friend_msg else R.string.brivanor_line_binding_add_friend_msg_when_no_campaign
        )
        val confirm = view.findViewById<TextView>(ViewIds.positive_btn)
        confirm.text = getString(
            if (existCoupon) R.string.brivanor_line_binding_confirm_btn else R.string.brivanor_line_binding_add_friend_btn_when_no_campaign
        )
        val confirmListener = LineBindViewClickListener(this, 0)
        confirm.setOnClickListener { v ->
            onClick?.invoke()
            confirmListener.onClick(v)
        }
        view.findViewById<View>(ViewIds.close_btn).setOnClickListener(ClickDispatcher(this, 1))
    }
}
