/*
 * Renders a sale page's brand tags as one run of clickable names in a TextView. Each tag becomes a
 * span whose click opens that brand's sale page and then logs an analytics event, and a divider
 * span joins the names. The TextView needs LinkMovementMethod, or the spans get no clicks.
 */
package product.viewholder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import analytics.AnalyticsTracker
import app.adapter.ItemViewHolder
import app.link.ShareItem
import app.product.ProductBrandTags
import app.resource.ViewIds
import app.resources.StringIds
import app.intent.RouteFactory
import app.router.brandSalePageRoute
import app.text.span.appendWithSpans
import app.theme.DimensionUtils
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.product.firstscreen.viewholder.`ProductBrandTagViewHolder$addDivider$1`

class ProductBrandTagViewHolder(itemView: View) :
    ItemViewHolder<ProductBrandTags>(itemView) {

    /**
     * Looked up lazily on the first bind; the !! throws if the layout has no such view.
     */
    private val tagsView by lazy {
        itemView.findViewById<TextView>(ViewIds.sale_page_brand_tags)!!
    }

    override fun bind(element: ProductBrandTags) {
        val tagInfoList = element.brandTags

        // The text is rebuilt from scratch on each bind, so a recycled holder keeps no earlier
        // tags, and an empty list gives empty text.
        tagsView.text = SpannableStringBuilder().apply {
            // Each click lambda captures its own tagInfo, so a click always refers to the tag it
            // was built for.
            tagInfoList.forEachIndexed { index, tagInfo ->
                val onClickAction = {
                    RouteFactory.brandSalePageRoute(BrandSalePageArg(
                        tagInfo.brandId,
                        null,
                        null
                    )).navigate(itemView.context, null)

                    with(itemView.context) {
                        // Logged after navigation starts, with the brand id and name, the current
                        // sale page id and the brand's share URL.
                        AnalyticsTracker.getInstance().trackCustomEvent(
                            getString(StringIds.fa_salepage_related_brand),
                            tagInfo.brandId,
                            tagInfo.displayName,
                            getString(StringIds.fa_sale_page),
                            element.salePageId,
                            ShareItem.BrandSalePageShareItem(
                                tagInfo.brandId,
                                tagInfo.displayName
                            ).url
                        )
                    }
                }
                appendWithSpans(
                    tagInfo.displayName,
                    BrandTagClickableSpan(
                        onClickAction = onClickAction,
                        tagHolder = this@ProductBrandTagViewHolder
                    )
                )
                // Dividers go only between tags: three tags give "A ｜ B ｜ C", with two dividers
                // and none after the last.
                if (index != tagInfoList.lastIndex) {
                    appendWithSpans(" ｜ ", `ProductBrandTagViewHolder$addDivider$1`(this@ProductBrandTagViewHolder))
                }
            }
        }
        tagsView.setLineHeight(
            DimensionUtils.dpToPx(21f, itemView.resources.displayMetrics)
        )
        // Without this the ClickableSpans render but never receive taps.
        tagsView.movementMethod = LinkMovementMethod.getInstance()
    }
}
