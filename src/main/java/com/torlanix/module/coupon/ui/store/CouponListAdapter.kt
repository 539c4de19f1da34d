package com.torlanix.module.coupon.ui.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.php.PhpCouponItem
import melrevio.CouponListItem

/**
 * The store-coupon list's rows (melrevio entries): a coupon row shows the coupon's name, the empty
 * row [emptyText] (tapped: [emptyClick]).
 */
class CouponListAdapter(
    private val emptyText: String,
    private val emptyClick: View.OnClickListener?,
) : RecyclerView.Adapter<CouponListAdapter.ItemViewHolder>() {

    var items: List<CouponListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ItemViewHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
        /** Told of a tap on the row's coupon (melrevio.PromotionClickListener kind 0); none is set: the row does nothing. */
        var listener: CouponClickListener? = null
    }

    fun interface CouponClickListener {
        fun onClick(item: PhpCouponItem)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        if (item.getType() == 0) {
            holder.text.text = item.getItem().coupon.name.orEmpty()
            holder.text.setOnClickListener(null)
        } else {
            holder.text.text = emptyText
            holder.text.setOnClickListener(emptyClick)
        }
    }
}
