/*
 * Shows a list of promotion images, each loaded from its item's image path. When an item has a
 * link, tapping it reports that link through PromotionUrlClickListener. Items arrive as whole
 * lists, and ListAdapter diffs them with PromotionImageDiffCallback. onCreateViewHolder inflates
 * the rows and onBindViewHolder fills them on every rebind.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.caltelin.CalteLinItemWrapper
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.util.ImageLoader
import app.util.findViewByView

class CalteLinAdapter(
    private val listener: PromotionUrlClickListener
) :
    ListAdapter<CalteLinItemWrapper, CalteLinAdapter.PromotionImageViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        private val DIFF_CALLBACK = PromotionImageDiffCallback()
    }

    interface PromotionUrlClickListener {
        fun onUrlClicked(url: String)
    }

    override fun onBindViewHolder(holder: PromotionImageViewHolder, position: Int) {
        ImageLoader.getInstance(holder.rootView.context)
            .setImageWithNormalDefault(
                holder.imageLazy.value as ImageView,
                "https:" + getItem(position).imagePath
            )

        val linkUrl = getItem(position).linkUrl
        // A null or empty link clears the click listener for this bind.
        if (!linkUrl.isNullOrEmpty()) {
            // linkUrl is smart-cast to a non-null String here, so the lambda captures the value
            // read at this bind.
            holder.itemView.setOnClickListener { listener.onUrlClicked(linkUrl) }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.shoppingcart_checkout_pay_promotion_list_item_layout,
            parent,
            false
        )

        return PromotionImageViewHolder(view)
    }

    class PromotionImageViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val rootView = view
        val imageLazy =
            findViewByView<View>(IdRes2.checkout_bank_promotion_ads_image, view)
    }

    class PromotionImageDiffCallback : DiffUtil.ItemCallback<CalteLinItemWrapper>() {
        override fun areItemsTheSame(
            oldItem: CalteLinItemWrapper,
            newItem: CalteLinItemWrapper
        ): Boolean {
            // Two items count as the same row when their image paths match. Items sharing a path
            // are therefore one identity and get updated in place rather than moved.
            return oldItem.imagePath == newItem.imagePath
        }

        override fun areContentsTheSame(
            oldItem: CalteLinItemWrapper,
            newItem: CalteLinItemWrapper
        ): Boolean {
            return oldItem == newItem
        }
    }
}
