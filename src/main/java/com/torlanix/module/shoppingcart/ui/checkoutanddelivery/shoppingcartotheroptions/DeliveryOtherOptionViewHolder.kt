/*
 * Fills one delivery option row: radio state, name, fee, a coupon hint, a separator, and a
 * description that may carry a pickup-booking tag. bind reads everything from the option's
 * deliveryType and its position flag. It sets itemView.isSelected first, and later steps read that
 * flag back to choose bold text and colors. Every view is assigned on each bind, so a recycled
 * holder keeps nothing from its previous option. A tap is passed to the adapter's Listener along
 * with the wrapper.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.action.DeliveryOptionViewHolder
import app.ui.action.ShoppingCartDeliveryOption
import java.math.BigDecimal
import app.resources.ColorRes2
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.StringResourceIds
import app.text.span.RoundedTagSpan
import app.base2.PriceRegex
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.theme.ViewHelper
import v4.PriceFormatter

class DeliveryOtherOptionViewHolder(
    itemView: View,
    private val listener: DeliveryOtherOptionAdapter.Listener
) :
    DeliveryOptionViewHolder(itemView) {

    companion object {
        /**
         * A shipping coupon id equal to this value hides the discount hint.
         */
        private const val DEFAULT_VALUE = 0
    }

    private val radioButton: RadioButton = itemView.findViewById(IdRes2.other_option_radiobtn)
    private val displayNameView: TextView = itemView.findViewById(IdRes2.other_option_displayname)
    private val descriptionView: TextView = itemView.findViewById(IdRes2.other_option_description)
    private val feeView: TextView = itemView.findViewById(IdRes2.other_option_fee)
    private val discountHintView: TextView = itemView.findViewById(IdRes2.other_option_discount_hint)
    private val separatorView: View = itemView.findViewById(IdRes2.other_option_seperate_line)

    init {
        // Layout params are replaced so every row spans the parent's width and wraps its height,
        // whatever the inflating code set.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(deliveryOtherOptionWrapper: ShoppingCartDeliveryOption) {
        val deliveryType = deliveryOtherOptionWrapper.deliveryType

        // Set before anything below, since the name style and the fee and hint colors all read
        // itemView.isSelected.
        itemView.isSelected = deliveryOtherOptionWrapper.deliveryType.getIsSelected()
        radioButton.isChecked = deliveryOtherOptionWrapper.deliveryType.getIsSelected()

        // The last item (2) and the only item (3) hide the separator
        when (deliveryOtherOptionWrapper.position) {
            2,
            3 -> {
                separatorView.visibility = View.INVISIBLE
            }
            else -> {
                separatorView.visibility = View.VISIBLE
            }
        }

        ViewHelper.applyTheme(itemView)

        val displayName = deliveryType.getTypeName()
        if (itemView.isSelected) {
            val sequenceDisplayName = SpannableString(displayName)
            sequenceDisplayName.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                sequenceDisplayName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            displayNameView.text = sequenceDisplayName
        } else {
            displayNameView.text = displayName
        }
        val context = itemView.context

        // Only a fee above zero is formatted with its currency symbol; zero, and any negative fee,
        // show the free-shipping text.
        val feeText = if (deliveryType.getTotalFee() > BigDecimal.ZERO) {
            val formatResult = PriceFormatter.format(deliveryType.getTotalFee())
            formatResult.showSymbol = true
            formatResult.toString()
        } else {
            context.getString(StringResourceIds.shoppingcart_free_shipping_fee)
        }

        feeView.text = feeText

        // Any id other than 0, negative ones included, shows the hint.
        if (deliveryType.getShippingCouponSlaveId() == DEFAULT_VALUE.toLong()) {
            discountHintView.visibility = View.GONE
        } else {
            discountHintView.visibility = View.VISIBLE
        }

        // Selected rows take the red money color as passed through ColorThemeManager; unselected
        // rows are black. The fee and the hint share this color.
        val textColor = if (itemView.isSelected) {
            val shoppingCartTextColor = ContextCompat.getColor(
                itemView.context,
                ColorRes2.cms_color_regularRed
            )
            ColorThemeManager.getInstance().getMoneyColor(shoppingCartTextColor)
        } else {
            ContextCompat.getColor(
                itemView.context,
                ColorRes2.cms_color_black
            )
        }
        feeView.setTextColor(textColor)
        discountHintView.setTextColor(textColor)

        val description = deliveryType.getDescription()
        val descriptionSpanned = if (description.isNullOrEmpty()) {
            ""
        } else {
            try {
                // Matches NT$, RM or HK$, then an optional space and a number ending in a digit,
                // such as "NT$ 1,200". Each match goes to PriceFormatter.PriceReplacer. Any
                // exception empties the whole description rather than showing it unformatted.
                PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(description,
                    PriceFormatter.PriceReplacer
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // Bookable options get the tag text prepended to the description, and the span covers only
        // the tag's characters. Selected rows use the black_20 fill with yellow text; others use
        // black_735 with black_94.
        val colorResId = if (deliveryType.canBookingPickupDate()) {
            val resources = itemView.context.resources

            var fillColor: Int = ContextCompat.getColor(
                itemView.context,
                ColorRes2.cms_color_black_735
            )
            var textColor: Int = ContextCompat.getColor(
                itemView.context,
                ColorRes2.cms_color_black_94
            )
            if (itemView.isSelected) {
                fillColor = ContextCompat.getColor(
                    itemView.context,
                    ColorRes2.cms_color_black_20
                )
                textColor = ContextCompat.getColor(
                    itemView.context,
                    ColorRes2.cms_color_regularYellow
                )
            }
            val text = resources.getString(StringResourceIds.shoppingcart_can_book_pickup_date)
            val spannable = SpannableStringBuilder(text + descriptionSpanned)
            spannable.setSpan(
                RoundedTagSpan(
                    Paint.Style.FILL_AND_STROKE,
                    fillColor,
                    textColor,
                    DimensionUtils.dpToPx(10F, resources.displayMetrics),
                    DimensionUtils.dpToPx(5F, resources.displayMetrics),
                    DimensionUtils.dpToPx(2F, resources.displayMetrics)
                ),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        } else {
            descriptionSpanned
        }

        // Holds the description text, tagged or plain, not a color resource id.
        descriptionView.text = colorResId

        // Replaced on each bind so the tap reports the option this holder currently shows.
        itemView.setOnClickListener { listener.onItemClick(deliveryOtherOptionWrapper) }
    }
}
