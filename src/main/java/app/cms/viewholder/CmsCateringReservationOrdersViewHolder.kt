/*
 * Shows a CMS catering reservation orders module as a vertical list of cards built in code, with
 * no layout file. Each bind clears the list and adds one card per order. A card holds a
 * fixed-width date column, a text column that takes the rest of the width, and a 56dp picture.
 * Orders that carry a url open their detail page through a web route when tapped. Because the
 * holder is recycled, every card is rebuilt on each bind and nothing from the last order is kept.
 */
package app.cms.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import app.resource.ViewIds
import app.resources.BackgroundDrawableRes
import app.resources.R
import app.route.webRoute
import app.util.ImageLoader
import cms.item.CmsItemCateringReservationOrderData
import com.torlanix.base.router.args.CateringReservationDetailArgs
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders

/**
 * The CMS catering reservation orders module's row (view type 20): a card for each of the member's
 * orders (its state, the reserved month, day and time, its two lines, its brand and store picture);
 * a tap opens the order's detail page. A member without orders sees none (the module's title is a row of its own).
 */
class CmsCateringReservationOrdersViewHolder(context: Context) :
    BindableViewHolder<CmsCateringReservationOrders>(LinearLayout(context)) {

    /**
     * The LinearLayout passed to the base class, so this cast always holds.
     */
    private val list = itemView as LinearLayout

    init {
        list.id = ViewIds.cms_catering_reservation_orders_list
        list.orientation = LinearLayout.VERTICAL
        // A row inside a RecyclerView needs RecyclerView.LayoutParams as its own layout params.
        list.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(data: CmsCateringReservationOrders) {
        // Clears the previous order's cards, since a recycled holder may come back bound to
        // different data.
        list.removeAllViews()
        // A missing or malformed colour falls back to a transparent background.
        val background = runCatching { Color.parseColor(data.spaceInfo.backgroundColor) }.getOrNull()
        list.setBackgroundColor(background ?: Color.TRANSPARENT)
        val pad = dp(10)
        list.setPadding(pad, pad / 2, pad, pad / 2)
        // A null or empty order list leaves the row with only its background and padding.
        data.orders.orEmpty().forEach { list.addView(card(it)) }
    }

    private fun card(order: CmsItemCateringReservationOrderData): View {
        val context = itemView.context
        val card = LinearLayout(context)
        card.orientation = LinearLayout.HORIZONTAL
        card.gravity = Gravity.CENTER_VERTICAL
        card.setBackgroundColor(ContextCompat.getColor(context, R.color.cms_catering_order_card))
        val pad = dp(10)
        card.setPadding(pad, pad, pad, pad)
        card.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, pad / 2, 0, pad / 2)
        }
        val date = LinearLayout(context)
        date.orientation = LinearLayout.VERTICAL
        date.gravity = Gravity.CENTER_HORIZONTAL
        date.addView(text(order.month, 12f, id = ViewIds.catering_reservation_order_card_month))
        date.addView(text(order.day, 22f, bold = true, id = ViewIds.catering_reservation_order_card_day))
        date.addView(text(order.time, 12f, id = ViewIds.catering_reservation_order_card_time))
        // A fixed 56dp width keeps the date columns of all the cards aligned.
        card.addView(date, LinearLayout.LayoutParams(dp(56), ViewGroup.LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(pad, 0, pad, 0)
        texts.addView(text(order.stateText, 14f, bold = true, id = ViewIds.catering_reservation_order_card_state).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cms_catering_order_state))
        })
        texts.addView(text(order.desc1, 14f, id = ViewIds.catering_reservation_order_card_desc1))
        texts.addView(text(order.desc2, 13f, id = ViewIds.catering_reservation_order_card_desc2))
        texts.addView(text(order.brandName.orEmpty(), 12f, id = ViewIds.catering_reservation_order_card_brand).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cms_catering_order_secondary))
        })
        card.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val image = ImageView(context)
        image.id = ViewIds.catering_reservation_order_card_image
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.contentDescription = order.brandName
        // The store's link is tried first, then a bundled resource; with neither, the picture is
        // hidden and the text column widens.
        when {
            order.storeImageLink != null -> ImageLoader.getInstance(context)
                .setImageWithNormalDefault(order.storeImageLink, image, BackgroundDrawableRes.bg_default, DrawableIds.ic_cms_nodata)
            order.imageRes != null -> image.setImageResource(order.imageRes)
            else -> image.visibility = View.GONE
        }
        card.addView(image, LinearLayout.LayoutParams(dp(56), dp(56)))
        // Orders without a url get no click listener, so their cards cannot be tapped.
        order.url?.let { url ->
            card.setOnClickListener {
                // The order's url travels inside CateringReservationDetailArgs, and DETAIL_ROUTE
                // names the page that receives it.
                webRoute(CateringReservationDetailArgs(url).toBundle(), DETAIL_ROUTE).navigate(it.context, null)
            }
        }
        return card
    }

    private fun text(value: String, size: Float, bold: Boolean = false, id: Int = View.NO_ID): TextView =
        TextView(itemView.context).apply {
            this.id = id
            text = value
            textSize = size
            if (bold) setTypeface(typeface, Typeface.BOLD)
            // Empty values are hidden; a null brand name becomes "" and takes no space.
            visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * Truncates: dp(10) at density 2.625 gives 26.25, which becomes 26px.
     */
    private fun dp(value: Int): Int = (value * itemView.resources.displayMetrics.density).toInt()

    companion object {
        /** The catering reservation detail page's route (app.router.CateringReservationDetailRoute). */
        const val DETAIL_ROUTE = "com.torlanix.base.router.args.CateringReservationDetail"
    }
}
