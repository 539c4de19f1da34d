/*
 * Styles the rows of a BrivaNorAdapter list from inside getItemOffsets. Each child's adapter
 * position is mapped to a ViewType, and the type decides what happens: card-like types get a plain
 * bottom gap, while loyalty, common, promotion and menu rows get a background shape and a divider
 * setting. For grouped rows, the first and last positions of the block are found by scanning
 * adapter.items for that item kind. The row's place in that range then picks a rounded top,
 * rounded bottom, fully rounded or plain white background. Backgrounds and dividers are set on the
 * view directly, so they are re-applied whenever offsets are recomputed.
 */
package brivanor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resource.R
import app.widget.DimenUtils
import app.memberzoneitem.MemberMenu
import app.brivanor.items.MemberLoyaltyData
import app.brivanor.items.TitledItem
import brivanor.BrivaNorAdapter.ViewType

class BrivaNorItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Bottom gap in pixels. It is converted from 8 dp once, when the decoration is built, and
     * reused for every row that gets a gap.
     */
    private val spacing: Int = DimenUtils.dpToPx(context, 8f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // This position is used both to look up the view type and to compare against the group
        // boundary indices found below.
        val index: Int = parent.getChildAdapterPosition(view)
        // Only a BrivaNorAdapter can be decorated; with any other adapter no offsets are set.
        val adapter = parent.adapter as? BrivaNorAdapter ?: return
        val itemViewType = adapter.getItemViewType(index)
        // An integer with no matching ViewType falls back to Simple, so it is styled like a menu
        // row. A branch that sets no outRect.bottom leaves RecyclerView's zeroed rect, which means
        // no gap.
        when (ViewType.values().firstOrNull { it.value == itemViewType } ?: ViewType.Simple) {
            // Space for specific view types
            ViewType.Card,
            ViewType.SmallCard,
            ViewType.TelriNex,
            ViewType.Dashboard -> {
                outRect.bottom = spacing
            }
            // Background setup for LoyaltyInfo
            ViewType.LoyaltyInfo -> {
                val firstHeaderItemPos = adapter.indexOfFirstHeaderItem()
                val dividerLine = view.findViewById<View>(R.id.divider)
                // -1 means there is no header item, so the loyalty row stands alone: it is fully
                // rounded, has no divider and gets a gap. Otherwise it becomes the rounded top of
                // a block that continues below it, so it shows a divider and gets no gap.
                if (firstHeaderItemPos == -1) {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item)
                    dividerLine.visibility = View.INVISIBLE
                    outRect.bottom = spacing
                } else {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_top)
                    dividerLine.visibility = View.VISIBLE
                }
            }
            // Background and space setup for Common/Promotion
            ViewType.Common,
            ViewType.Promotion -> {
                val firstHeaderItemPos = adapter.indexOfFirstHeaderItem()
                val lastHeaderItemPos = adapter.items.indexOfLast { it is TitledItem }
                val hasMemberLoyaltyData = adapter.items.any { it is MemberLoyaltyData }
                val dividerLine = view.findViewById<View>(R.id.divider)

                // Example: if the header rows sit at positions 3 to 6, row 3 gets the top shape
                // (or plain white when MemberLoyaltyData exists), rows 4 and 5 are white with
                // dividers, and row 6 gets the bottom shape and the gap.
                if (index == firstHeaderItemPos) {
                    // A group of one must close the block itself. It takes the bottom shape when
                    // MemberLoyaltyData is present and the fully rounded shape otherwise.
                    if (firstHeaderItemPos == lastHeaderItemPos) {
                        view.background = if (hasMemberLoyaltyData) {
                            ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_bottom)
                        } else {
                            ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item)
                        }
                        dividerLine.visibility = View.INVISIBLE
                        outRect.bottom = spacing
                    } else {
                        if (!hasMemberLoyaltyData) {
                            view.background =
                                ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_top)
                        } else {
                            view.setBackgroundColor(view.context.getColor(R.color.white))
                        }
                        dividerLine.visibility = View.VISIBLE
                    }
                } else if (index == lastHeaderItemPos) {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_bottom)
                    dividerLine.visibility = View.INVISIBLE
                    outRect.bottom = spacing
                } else {
                    view.setBackgroundColor(view.context.getColor(R.color.white))
                    dividerLine.visibility = View.VISIBLE
                }
            }
            // Background setup for MemberSettingV2/Simple
            ViewType.MemberSettingV2,
            ViewType.Simple -> {
                val dividerLine = view.findViewById<View>(R.id.divider)
                // Bounds of the MemberMenu block. Both are -1 when the list holds no MemberMenu.
                val firstOpenCardDataIndex = adapter.items.indexOfFirst { it is MemberMenu }
                val lastOpenCardDataIndex = adapter.items.indexOfLast { it is MemberMenu }
                // The first MemberMenu row is checked first, so when only one exists it gets the
                // top shape, not the bottom one.
                when (index) {
                    firstOpenCardDataIndex -> {
                        view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_top)
                        dividerLine.visibility = View.VISIBLE
                    }
                    lastOpenCardDataIndex -> {
                        view.background =
                            ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item_bottom)
                        // GONE rather than INVISIBLE, so the divider takes no layout space in the
                        // last menu row.
                        dividerLine.visibility = View.GONE
                    }
                    else -> {
                        view.setBackgroundColor(view.context.getColor(R.color.white))
                        dividerLine.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Other view types need no decoration
            }
        }
    }
}
