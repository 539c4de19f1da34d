package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.loyaltypoint.MemberCardWrapper
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resources.R
import app.resources.StringIds
import app.ui.binding.CardItemBinding
import app.util.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.GsonHolder
import loyaltypoint.switchcard.SwitchCardTypeToken

/**
 * The loyalty point page's card switcher: the member's cards (the "arg_card_list" argument, their
 * JSON), each a row (loyalty_point_switch_card_item) with its image, title and code and a radio icon
 * on the selected card. Tapping a row hands its code to [onCardSelected].
 */
class SwitchCardBottomSheet : BottomSheetDialogFragment() {

    /** Takes the picked card's code (the page dismisses the sheet and loads that card's points). */
    var onCardSelected: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(inflater.context).apply {
            setText(R.string.member_loyalty_point_switch_card_title)
            setPadding(36, 36, 36, 12)
        })
        val cards: List<MemberCardWrapper> =
            GsonHolder.gson.fromJson(arguments?.getString("arg_card_list") ?: "[]", SwitchCardTypeToken().type)
        for (card in cards) {
            val binding = CardItemBinding.bind(inflater.inflate(LayoutIds.loyalty_point_switch_card_item, list, false))
            binding.iconTextView.setText(if (card.isSelected) StringIds.icon_radio_selected else StringIds.icon_radio_unselected)
            binding.iconTextView.setTextColor(Color.parseColor(if (card.isSelected) "#3B82F6" else "#A0A3A9"))
            binding.textView.text = "${card.title} ${card.code}"
            ImageLoader.getInstance(inflater.context)
                .loadWithCallback(card.imageUrl, binding.imageView, DrawableIds.default_member_card, null)
            binding.root.setOnClickListener { onCardSelected?.invoke(card.code) }
            list.addView(binding.root)
        }
        return list
    }
}
