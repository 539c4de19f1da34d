/*
 * Binds one member card to a reused row layout, filling its name, code and image and deciding
 * which sections show: barcode, delete icon, points, point limit and stored value. Taps are routed
 * through small listener objects that get this holder and the card. The owner assigns the nullable
 * callback fields, which are read only when a tap happens. Because rows are recycled, most
 * branches set both visibility and the click listener, so a row does not keep the previous card's
 * state.
 */
package app.brivanor.cardmanager

import android.content.Context
import android.graphics.Color
import android.view.View
import v4.PriceFormatter
import app.resource.DrawableIds
import app.resource.StringResources
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.ui.binding.ProductCardBinding
import app.util.ImageLoader
import app.util.formatDecimal
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import java.math.BigDecimal

class MemberCardViewHolder(
    itemView: View
) : CardViewHolder(itemView) {

    val binding: ProductCardBinding = ProductCardBinding.bind(itemView)
    val context: Context = itemView.context

    /**
     * These stay null until the owner sets them; a null callback makes the matching tap do
     * nothing.
     */
    var onCardClick: ((MemberCard2) -> Unit)? = null
    var onPointTransferClick: ((MemberCard2) -> Unit)? = null
    var onStoredValueClick: ((MemberCard2) -> Unit)? = null
    var onCodeClick: ((String) -> Unit)? = null

    override fun bind(data: MemberCard2) {
        binding.secondTextView.text = data.name
        binding.firstTextView.text = data.cardCode
        // Both views are hidden for every card, whatever its data.
        binding.firstIconTextView.visibility = View.GONE
        binding.thirdTextView.visibility = View.GONE

        // While the image loads, or if it fails, the default member card drawable is shown, and
        // the callback receives this holder.
        ImageLoader.getInstance(context)
            .loadWithCallback(
                data.imageUrl,
                binding.secondImageView,
                DrawableIds.default_member_card,
                CardImageErrorCallback(this),
            )

        if (data.showBarcode) {
            binding.group.visibility = View.VISIBLE
            // The card view reacts to taps only while the barcode group is visible; otherwise its
            // listener is cleared so a recycled row does not react.
            binding.cardView.setOnClickListener(MemberCardClickListener(this, data))
        } else {
            binding.group.visibility = View.GONE
            binding.cardView.setOnClickListener(null)
        }

        if (data.hideDelete) {
            binding.firstImageView.visibility = View.GONE
            binding.firstImageView.setOnClickListener(null)
        } else {
            binding.firstImageView.visibility = View.VISIBLE
            // The delete icon's listener is built from index 0, this holder and the card.
            binding.firstImageView.setOnClickListener(
                ItemClickListener(
                    0,
                    this,
                    data,
                )
            )
        }

        binding.firstContainer.setOnClickListener(null)
        // A tap on the row of a card other than the default one makes it the default (onCardClick).
        itemView.setOnClickListener(if (data.isDefault) null else View.OnClickListener { onCardClick?.invoke(data) })

        if (data.showPoints) {
            binding.secondContainer.visibility = View.VISIBLE
            // A disabled card gets the darker grey text colour and a clickable points container;
            // an enabled one gets the lighter colour and no listener.
            if (data.isDisabled) {
                binding.fifthTextView.setTextColor(context.getColor(ColorRes2.cms_color_black_20))
                binding.secondIconTextView.setTextColor(context.getColor(ColorRes2.cms_color_black_20))
                binding.secondContainer.setOnClickListener(CardSelectClickListener(this, data))
            } else {
                binding.fifthTextView.setTextColor(Color.parseColor("#D8D8D8"))
                binding.secondIconTextView.setTextColor(Color.parseColor("#D8D8D8"))
                binding.secondContainer.setOnClickListener(null)
            }

            val point = data.point
            // A missing point value shows as a dash inside the same string resource, so the layout
            // of the text stays the same.
            binding.fourthTextView.text = if (point != null) {
                context.getString(StringResources.member_card_point_value, formatDecimal(point))
            } else {
                context.getString(StringResources.member_card_point_value, "-")
            }

            binding.fourthTextView.setTextColor(
                ColorThemeManager.getInstance().getMoneyColor(
                    binding.fourthTextView.context.getColor(ColorRes2.cms_color_regularRed)
                )
            )

            val pointLimit = data.pointLimit
            // With showPointLimit true and a limit of 500, the text is "/" followed by 500
            // formatted with its currency symbol. A null or negative limit gives "/", the symbol
            // and "-". With showPointLimit false the text is empty.
            binding.sixthTextView.text = if (data.showPointLimit) {
                if (pointLimit != null && pointLimit >= BigDecimal.ZERO) {
                    PriceFormatter.format(pointLimit).apply { this.showSymbol = true }.toString().let {
                        "/$it"
                    }
                } else {
                    "/${PriceFormatter.currencySymbol()}-"
                }
            } else ""
        } else {
            binding.secondContainer.visibility = View.GONE
        }

        if (data.showStoredValue) {
            binding.thirdContainer.visibility = View.VISIBLE
            val storedValue: BigDecimal? = data.storedValue
            // A null stored value shows as the currency symbol followed by "-" instead of a
            // formatted amount.
            binding.seventhTextView.text =
                storedValue?.let {
                    PriceFormatter.format(storedValue).apply { this.showSymbol = true }.toString()
                } ?: "${PriceFormatter.currencySymbol()}-"

            binding.seventhTextView.setTextColor(
                ColorThemeManager
                    .getInstance()
                    .getMoneyColor(
                        binding.seventhTextView.context.getColor(
                            ColorRes2.cms_color_regularRed
                        )
                    )
            )

            // The stored value container is given a listener only while it is visible.
            binding.thirdContainer.setOnClickListener(
                ClickDispatcher(
                    0,
                    this,
                    data,
                )
            )
        } else {
            binding.thirdContainer.visibility = View.GONE
        }
    }
}
