package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.json.GsonHolder
import app.resource.LayoutIds
import app.resource.ViewIds
import app.theme.ColorThemeManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.widget.TextView
import obrevel.CardItemListToken
import obrevel.ObreVelAdapter
import obrevel.ObreVelItemWrapper
import obrevel.TransferClickListener

/**
 * The card manager's point transfer (TransferPointClick, a card row's points): the member's other cards (the
 * "arg_card_list" argument, their JSON) as ObreVelAdapter rows, one picked at a time, and the transfer button,
 * which asks before the card's points ("arg_transfer_point") move to the picked card (TransferClickListener).
 */
class ObreVelBottomSheet : BottomSheetDialogFragment() {

    /** Takes the picked card's code once the member confirmed the transfer. */
    var listener: ((String) -> Unit)? = null

    /** [listener] under the name the confirm popup's action (SelectCardAction) calls. */
    var onSelect: ((String) -> Unit)?
        get() = listener
        set(value) { listener = value }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.member_card_point_transfer_bottom_sheet, container, false)
        val adapter = ObreVelAdapter().apply {
            items = GsonHolder.gson.fromJson<List<ObreVelItemWrapper>>(
                arguments?.getString("arg_card_list") ?: "[]", CardItemListToken().type
            )
        }
        view.findViewById<RecyclerView>(ViewIds.list).run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<TextView>(ViewIds.confirm_btn).run {
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener(TransferClickListener(0, this@ObreVelBottomSheet, adapter))
        }
        return view
    }
}
