/*
 * Renders nearby stores and their stock status as rows of a RecyclerView. onCreateViewHolder
 * inflates the item layout, looks up four child views and wraps them in a ThreeTextBinding held by
 * an ItemViewHolder. onBindViewHolder then styles the row for items[position]: first a
 * name-and-distance note, then an in-stock or out-of-stock look chosen by qty. Only in-stock rows
 * get a click listener, built from tag 1, this adapter and the bound store. Assigning items does
 * not notify the adapter by itself.
 */
package app.dorvirex.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ThreeTextBinding
import selectstore.location.NearbyRetailStoreStocksWrapper
import app.promotion5.TaggedClickListener
import app.resource.DrawableIds
import app.resource.LayoutIds
import resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.text.span.appendWithSpans
import app.theme.ColorThemeManager
import app.theme.DimensionUtils

class StoreStockAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<NearbyRetailStoreStocksWrapper.Store> = emptyList()

    var onItemSelected: ((sid: Int, qty: Int) -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * The cast always succeeds because onCreateViewHolder only ever returns ItemViewHolder, so a
     * different holder type would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val item = items[position]
        // The note is built from two segments, each with its own spans: the location name in bold,
        // 15dp and grey, then the distance in 13dp muted black.
        val note = SpannableStringBuilder()
        note.appendWithSpans(
            item.locationName,
            StyleSpan(Typeface.BOLD),
            AbsoluteSizeSpan(
                DimensionUtils.dpToPx(
                    15F, holder.itemView.context.resources.displayMetrics
                )
            ),
            ForegroundColorSpan(Color.parseColor("#595959"))
        )
        // The two leading spaces separate the distance from the name, and the distance is passed
        // to the string resource as text through toString.
        note.appendWithSpans(
            "  " + holder.itemView.context.getString(StringResources.retail_store_delivery_store_list_popup_store_distance, item.distance.toString()),
            ForegroundColorSpan(holder.itemView.context.getColor(ColorRes2.cms_color_black_40)),
            AbsoluteSizeSpan(
                DimensionUtils.dpToPx(
                    13F, holder.itemView.context.resources.displayMetrics
                )
            )
        )
        holder.binding.note.text = note
        val qty = item.qty
        // Both branches set the same six properties (subtitle text and colour, divider background,
        // title colour, title background and click listener), so a recycled row never keeps
        // styling from the other branch.
        with(holder.binding) {
            // A zero or negative quantity counts as out of stock; for example, qty 0 shows the
            // no-stock text in red with a disabled-looking button, while qty 1 takes the else
            // branch.
            if (qty <= 0) {
                subtitle.text =
                    holder.itemView.context.getString(StringResources.nearby_retail_store_stocks_popup_no_stock)
                subtitle.setTextColor(
                    AppCompatResources.getColorStateList(
                        holder.itemView.context, ColorRes2.cms_color_regularRed
                    )
                )
                divider.background = AppCompatResources.getDrawable(
                    holder.itemView.context, DrawableIds.bg_nearby_retail_store_stock_disable_status
                )
                title.setTextColor(Color.WHITE)
                title.background = AppCompatResources.getDrawable(
                    holder.itemView.context,
                    DrawableIds.bg_nearby_retail_store_stocks_popup_item_disable_btn
                )
                // The listener is cleared because view holders are recycled, so a row that was
                // earlier bound to an in-stock store would otherwise keep its old click handler.
                title.setOnClickListener(null)
            } else {
                subtitle.text =
                    holder.itemView.context.getString(StringResources.nearby_retail_store_stocks_popup_have_stocks)
                subtitle.setTextColor(
                    AppCompatResources.getColorStateList(
                        holder.itemView.context, ColorRes2.cms_color_black
                    )
                )
                divider.background = AppCompatResources.getDrawable(
                    holder.itemView.context, DrawableIds.bg_nearby_retail_store_stock_enable_status
                )
                // In-stock buttons take their text colour and background from ColorThemeManager
                // instead of fixed resources, so they follow the current theme.
                title.setTextColor(ColorThemeManager.getInstance().primaryButtonTextColor)
                title.background = ColorThemeManager.getInstance().createPrimaryButtonDrawable(
                    holder.itemView.context
                )
                // The qualified this@StoreStockAdapter is needed because a bare this inside
                // with(holder.binding) would refer to the binding.
                title.setOnClickListener(TaggedClickListener(1, this@StoreStockAdapter, item))
            }
        }
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches rows itself,
     * and each lookup is nested so the first missing view ends the chain.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.nearby_retail_store_stocks_popup_item, parent, false)
        // Tracks the id being looked up so a missing child view can be reported by name
        var missingId = ViewIds.choose_store_btn
        val title = ViewBindings.findChildViewById<TextView>(root, missingId)
        if (title != null) {
            missingId = ViewIds.current_store_stock_status
            val divider = ViewBindings.findChildViewById<View>(root, missingId)
            if (divider != null) {
                missingId = ViewIds.current_store_stock_status_title
                val subtitle = ViewBindings.findChildViewById<TextView>(root, missingId)
                if (subtitle != null) {
                    missingId = ViewIds.store_name
                    val storeName = ViewBindings.findChildViewById<TextView>(root, missingId)
                    if (storeName != null) {
                        // The root is cast to ConstraintLayout, so this throws ClassCastException
                        // if the layout's root is any other view type.
                        val binding = ThreeTextBinding(root as ConstraintLayout, title, divider, subtitle, storeName)
                        return ItemViewHolder(binding)
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null, and missingId still holds that
        // view's id; for example, if subtitle is absent the message names
        // current_store_stock_status_title.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The holder keeps the binding so that onBindViewHolder can reach the row's views without
     * repeating the lookups.
     */
    inner class ItemViewHolder(val binding: ThreeTextBinding) :
        RecyclerView.ViewHolder(binding.root)
}
