/*
 * Caches the views of one basket row, finding each of them once in init so that every bind reuses
 * the same references. The adapter fills these views on bind, and the quantity and delete buttons
 * get click listeners built from this holder.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import promotion.R

/**
 * Holds the basket row views; listener is kept on the holder so row click handlers can reach the
 * basket callbacks.
 */
class BasketItemViewHolder(view: View, val listener: EvmeVioLayout.BasketListener) :
    ViewHolder(view) {

    val picImage: ImageView
    val titleText: TextView
    val skuText: TextView
    val priceText: TextView
    val qtyText: TextView
    val qtyMinusButton: ImageView
    val qtyPlusButton: ImageView
    val deleteButton: TextView

    /**
     * The promotion-group header views, which the adapter shows, hides or tints for each row.
     */
    val groupNameText: TextView
    val groupFlagIcon: ImageView
    val groupHintLine: View
    /**
     * Set by the adapter on every bind from salePage.maxQty, with 0 when that is null; the plus
     * button is activated only while qty differs from this value.
     */
    var maxQty: Int = 0

    init {
        deleteButton = view.findViewById(R.id.basket_item_delete)
        picImage = view.findViewById(R.id.basket_item_pic)
        priceText = view.findViewById(R.id.basket_item_price)
        qtyText = view.findViewById(R.id.basket_item_qty)
        skuText = view.findViewById(R.id.basket_item_sku)
        titleText = view.findViewById(R.id.basket_item_title)
        qtyMinusButton = view.findViewById(R.id.basket_item_qty_minus)
        qtyPlusButton = view.findViewById(R.id.basket_item_qty_plus)
        groupFlagIcon = view.findViewById(R.id.promotion_group_flag_icon)
        groupHintLine = view.findViewById(R.id.promotion_group_hint_line)
        groupNameText = view.findViewById(R.id.promotion_group_name)
    }
}
