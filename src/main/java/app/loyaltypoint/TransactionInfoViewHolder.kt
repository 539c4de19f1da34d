/*
 * Fills one history row from a transaction: the type label, an optional order number and
 * description, the date, and the signed point amount. The detail icon shows only for the
 * Transaction type, which the mapper produces only when links are enabled.
 */
package app.loyaltypoint

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.resource.StringResources
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import date.DateFormatter

import java.math.BigDecimal
import java.text.DecimalFormat

class TransactionInfoViewHolder(view: View) : LoyaltyPointViewHolder(view) {
    lateinit var occurTypeView: TextView
    @JvmField
    var item: TransactionInfoWrapper? = null
    lateinit var descriptionView: TextView
    lateinit var orderIdView: TextView
    lateinit var pointView: TextView
    lateinit var dateView: TextView
    lateinit var detailIcon: ImageView

    override fun bind(item: TransactionInfoWrapper) {
        this.item = item
        occurTypeView.text = item.displayForOccurType

        when (item.occurType) {
            LoyaltyPointType.Transaction -> {
                detailIcon.visibility = View.VISIBLE
            }
            else -> {
                // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or
                // not detail is offered.
                detailIcon.visibility = View.INVISIBLE
            }
        }

        val orderId = item.displayForOrderId
        // A null or empty order id, and likewise a null or empty description, collapses its view
        // entirely.
        if (!orderId.isNullOrEmpty()) {
            orderIdView.visibility = View.VISIBLE
            orderIdView.text = itemView.resources.getString(StringResources.member_loyalty_point_order_number, orderId)
        } else {
            orderIdView.visibility = View.GONE
        }
        val info = item.description
        if (!info.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = info
        } else {
            descriptionView.visibility = View.GONE
        }
        dateView.text = DateFormatter(item.date).apply { showTime = false }.toString()
        val points = item.points
        // Allows up to 99 fraction digits and forces a plus sign. For example, 1234.5 gives
        // "+1,234.5", 0 gives "+0", and -20 keeps the default minus sign, giving "-20".
        pointView.text = DecimalFormat(
            "#,##0.#"
        ).apply {
            maximumFractionDigits = 99
            positivePrefix = "+"
        }.format(points)
        pointView.setTextColor(
            if (points < BigDecimal.ZERO) {
                ColorThemeManager.getInstance().getMoneyColor(itemView.resources.getColor(ColorRes2.cms_color_regularRed))
            } else {
                Color.BLACK
            }
        )
    }
}
