/*
 * Binds a staff board item to its row: it colors and pads the row from the item's space settings,
 * then fills in and wires up the footer text. When the space info is absent, neither background
 * nor padding is set, so the row keeps whatever values the recycled view already had.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.resource.StringResources
import app.resource.ViewIds
import app.base2.StringUtils
import app.membercard.PaddingCalculator
import app.cms.view.CmsAdapter
import cms.item.CmsIxroRixPlainItem

class CmsIxroRixViewHolder(
    itemView: View,
    val onCmsIxroRixFooterClickListener: CmsAdapter.OnIxroRixFooterClickListener,
) :
    BindableViewHolder<Any>(itemView) {

    val footerView: TextView
    init {
        footerView = itemView.findViewById(ViewIds.cms_staff_board_footer)
    }
    override fun bind(data: Any) {
        val item = data as CmsIxroRixPlainItem
        val space = item.ixroRix.cmsSpaceInfo

        space?.let { it ->
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            var paddingLeft = 0
            var paddingRight = 0
            // Top and bottom default to 15dp and the sides to zero. Only the custom setting can
            // change bottom, left and right, and each side the item leaves null keeps its default.
            var paddingTop = DensityUtils.toPixels(itemView, 15f)
            var paddingBottom = DensityUtils.toPixels(itemView, 15f)

            if (StringUtils.equalsIgnoreCase(it.spacingSetting, "custom", true)) {
                // Vertical values are scaled against the screen height and horizontal ones against
                // the screen width, each passed with 100 as the third argument.
                val maxHeight = itemView.resources.displayMetrics.heightPixels
                val maxWidth = itemView.resources.displayMetrics.widthPixels
                paddingBottom = it.paddingBottom?.let { bottom ->
                    PaddingCalculator.calculatePadding(bottom, maxHeight, 100)
                }?: paddingBottom

                paddingLeft = it.paddingLeft?.let { left ->
                    PaddingCalculator.calculatePadding(left, maxWidth, 100)
                } ?: paddingLeft

                paddingRight = it.paddingRight?.let { right ->
                    PaddingCalculator.calculatePadding(right, maxWidth, 100)
                } ?: paddingRight
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        var footerText = item.ixroRix.footerText
        if (StringUtils.isBlank(footerText)) {
            footerText = itemView.context.getString(StringResources.ixrorix_module_footer_default)
        }
        footerView.let { footer ->
            footer.text = footerText
            // Action 0 of DispatchClickListener opens the staff board list with this item's brand
            // data.
            footer.setOnClickListener(DispatchClickListener(0, this, data))
        }
    }
}
