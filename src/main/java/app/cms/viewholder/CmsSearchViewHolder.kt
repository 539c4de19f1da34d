/*
 * Binds a search bar item: it applies background and padding from the item's space settings, shows
 * the configured hint or a default one, and puts a click listener on the whole row that carries
 * the item and that hint. Padding defaults are 10dp on the sides and 5dp top and bottom, and they
 * are replaced only under the custom spacing setting.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.resource.StringResources
import app.resource.ViewIds
import app.base2.StringUtils
import cms.item.CmsSearchItem
import app.membercard.PaddingCalculator
import app.cms.view.CmsAdapter
import kotlin.jvm.internal.Ref

class CmsSearchViewHolder(view: View, val onCmsSearchClickListener: CmsAdapter.OnCmsSearchClickListener) : BindableViewHolder<Any>(view) {
    override fun bind(data: Any) {
        val item = data as CmsSearchItem
        val space = item.searchModule.cmsSpaceInfo
        val searchModule = item.searchModule

        // When the title is switched on, a custom top padding is ignored and the 5dp default
        // stays.
        val hasTitleView = searchModule.title.isTurnOn

        space?.let {
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            var paddingLeft = DensityUtils.toPixels(itemView, 10f)
            var paddingRight = DensityUtils.toPixels(itemView, 10f)
            var paddingTop = DensityUtils.toPixels(itemView, 5f)
            var paddingBottom = DensityUtils.toPixels(itemView, 5f)
            val maxHeight = itemView.resources.displayMetrics.heightPixels
            val maxWidth = itemView.resources.displayMetrics.widthPixels
            if (StringUtils.equalsIgnoreCase(it.spacingSetting, "custom", true)) {
                paddingBottom = it.paddingBottom?.let { bottom ->
                    PaddingCalculator.calculatePadding(bottom, maxHeight, 100)
                } ?: paddingBottom
                paddingTop = it.paddingTop?.let { top ->
                    if (hasTitleView) {
                        paddingTop
                    } else {
                        // Unlike the other sides, top is computed inline as a percentage of screen
                        // height with integer math: top 10 on a 2000 px tall screen gives 10 *
                        // 2000 / 100 = 200 px.
                        top * maxHeight / 100
                    }
                } ?: paddingTop
                paddingLeft = it.paddingLeft?.let { left ->
                    PaddingCalculator.calculatePadding(left, maxWidth, 100)
                } ?: paddingLeft
                paddingRight = it.paddingRight?.let { right ->
                    PaddingCalculator.calculatePadding(right, maxWidth, 100)
                } ?: paddingRight
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        val textView = itemView.findViewById<TextView>(ViewIds.cms_search_module_text)
        // An empty hint from the item falls back to the string resource, while a hint of only
        // spaces is kept as is.
        val hint = searchModule.searchItem.hint.ifEmpty { itemView.context.getString(StringResources.cms_search_bar_module_default_hint) }
        textView.text = hint

        itemView.setOnClickListener(ShippingTypeClickListener(this, item, Ref.ObjectRef<String?>().apply { element = hint }))
    }
}
