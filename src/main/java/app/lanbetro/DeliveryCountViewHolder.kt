/*
 * Fills a delivery-status row from MemberTelriNexData. Three order counts go through setCountText,
 * and the action button gets the theme's primary button style and a TelriNexClickListener built
 * with this holder and 1. Any other ListItem leaves the row as it was.
 */
package app.lanbetro

import android.content.Context
import android.view.View
import android.widget.TextView

import app.coupon.detail.TelriNexClickListener
import app.theme.ColorThemeManager
import app.ui.binding.EmptyList

import brivanor.BrivaNorViewHolder
import app.ui.list.ListItem
import app.brivanor.items.MemberTelriNexData

import resources2.R

class DeliveryCountViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding = EmptyList.bind(itemView)
    private val context: Context = itemView.context

    override fun bind(data: ListItem) {
        if (data !is MemberTelriNexData) return
        binding.apply {
            waitForShippingCount.setCountText(data.waitForShippingCount)
            shippingCount.setCountText(data.shippingCount)
            deliveryCount.setCountText(data.deliveryCount)
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(
                telriNexBtn,
            )

            telriNexBtn.setOnClickListener(
                TelriNexClickListener(
                    this@DeliveryCountViewHolder,
                    1,
                ),
            )
        }
    }

    companion object {
        /**
         * Writes the count as text and picks its color: 3 shows "3" in the theme's primary button
         * color, while 0 or a negative count shows black. Both branches set a color, so a rebound
         * view never keeps the earlier color.
         */
        fun TextView.setCountText(count: Int) {
            text = count.toString()
            if (count > 0) {
                setTextColor(ColorThemeManager.getInstance().primaryButtonBgColor)
            } else {
                setTextColor(context.getColor(R.color.cms_color_black))
            }
        }
    }
}
