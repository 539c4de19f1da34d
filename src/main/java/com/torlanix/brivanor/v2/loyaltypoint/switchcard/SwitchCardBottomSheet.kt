package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loyaltypoint.MemberCardWrapper
import app.resource.LayoutIds
import app.resource.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.GsonHolder
import loyaltypoint.switchcard.SwitchCardAdapter
import loyaltypoint.switchcard.SwitchCardClickListener
import loyaltypoint.switchcard.SwitchCardTypeToken

/**
 * The loyalty point page's card switcher (loyalty_point_switch_card_bottom_sheet): the member's cards (the
 * "arg_card_list" argument, their JSON) as SwitchCardAdapter rows, a tap moving the radio to that card; the
 * confirm button (SwitchCardClickListener kind 0) hands the picked card's code to [onCardSelected].
 */
class SwitchCardBottomSheet : BottomSheetDialogFragment() {

    /** Takes the picked card's code (the page dismisses the sheet and loads that card's points). */
    var onCardSelected: ((String) -> Unit)? = null

    /** [onCardSelected] as the confirm button's listener reads it. */
    val onSelectCard: ((String) -> Unit)? get() = onCardSelected

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.loyalty_point_switch_card_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cards: List<MemberCardWrapper> =
            GsonHolder.gson.fromJson(arguments?.getString("arg_card_list") ?: "[]", SwitchCardTypeToken().type)
        val adapter = SwitchCardAdapter().apply { items = cards }
        view.findViewById<RecyclerView>(ViewIds.list).apply {
            layoutManager = LinearLayoutManager(view.context)
            this.adapter = adapter
        }
        view.findViewById<View>(ViewIds.confirm_btn).setOnClickListener(SwitchCardClickListener(0, this, adapter))
    }
}
