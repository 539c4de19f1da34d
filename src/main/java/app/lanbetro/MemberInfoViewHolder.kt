/*
 * Binds the member card summary: loyalty points with an optional points-to-dollars value, stamp
 * points, and the favourite store. Flags on the bound MemberLoyaltyData and its display settings
 * show or hide each section, and each shown section gets its own click listener. The favourite
 * store text and colours read from the inflated layout at construction are the fallback used when
 * no store name is set.
 */
package app.lanbetro

import android.content.Context
import android.view.View
import binding.MemberInfoBinding
import app.cms.viewholder.SwitchClickListener
import com.torlanix.data.model.brivanor.VipMemberInfo
import brivanor.BrivaNorViewHolder
import app.brivanor.items.MemberLoyaltyData
import app.ui.list.ListItem
import v4.PriceFormatter
import resource.StringResources
import resources.ColorIds
import app.theme.ColorThemeManager
import app.util.ViewClickBinder
import util.formatDecimal
import java.math.BigDecimal

class MemberInfoViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {

    val binding: MemberInfoBinding = MemberInfoBinding.bind(itemView)
    val context: Context = itemView.context
    /**
     * Captured once from the layout, so a reused holder can restore the placeholder after it has
     * shown a store name.
     */
    private val defaultFavStoreNameText: CharSequence = binding.favStoreName.text
    private val defaultFavStoreNameColors = binding.favStoreName.textColors

    override fun bind(
        data: ListItem
    ) {
        // Other item types return before any view is touched.
        if (data !is MemberLoyaltyData) return

        val loyaltyPoint: BigDecimal? = data.loyaltyPoint
        val displaySettings = data.displaySettingsData

        if (displaySettings.IsShowLoyaltyPointInfo) {
            binding.loyaltyPointGroup.setVisibility(View.VISIBLE)
            // A null balance renders as "-" through the same format string used for a real value.
            val pointText = if (loyaltyPoint == null) {
                context.getString(StringResources.member_card_point_value, "-")
            } else {
                context.getString(StringResources.member_card_point_value, loyaltyPoint.formatDecimal())
            }
            binding.loyaltyPoint.setText(pointText)
            // The theme manager gives the money colour, using regular red as the base colour.
            binding.loyaltyPoint.setTextColor(
                ColorThemeManager.getInstance().getMoneyColor(binding.loyaltyPoint.context.getColor(ColorIds.cms_color_regularRed))
            )
            ViewClickBinder.bindClick(
                view = binding.loyaltyPointGroup,
                onClickListener = ServiceDropDownClickListener(this, 0)
            )
            if (displaySettings.isShowPointsToDollars) {
                binding.pointsToDollars.setVisibility(View.VISIBLE)
                // Null and negative amounts both fall back to the currency symbol and a dash,
                // while zero counts as valid and is formatted with its currency.
                val priceText = data.loyaltyPointsToDollars?.let {
                    if (it >= BigDecimal.ZERO) {
                        "/" + PriceFormatter.format(it).apply { showCurrency = true }.toString()
                    } else {
                        "/${PriceFormatter.currencySymbol()}-"
                    }
                } ?: "/${PriceFormatter.currencySymbol()}-"
                binding.pointsToDollars.text = priceText
            } else {
                binding.pointsToDollars.setVisibility(View.GONE)
            }
        } else {
            binding.loyaltyPointGroup.setVisibility(View.GONE)
        }

        // Unlike the loyalty section, stamp points depend on the item's own flag rather than on
        // the display settings.
        if (data.isStampPointEnable) {
            binding.stickerPointGroup.setVisibility(View.VISIBLE)
            val stampPointText = if (data.stampPoint == null) {
                context.getString(StringResources.member_stamp_point_unit, "-")
            } else {
                context.getString(StringResources.member_stamp_point_unit, data.stampPoint?.formatDecimal())
            }
            binding.stickerPoint.setText(stampPointText)
            binding.stickerPoint.setTextColor(
                ColorThemeManager.getInstance().getMoneyColor(binding.stickerPoint.context.getColor(ColorIds.cms_color_regularRed))
            )
            ViewClickBinder.bindClick(
                view = binding.stickerPointGroup,
                onClickListener = FragmentActionClickListener(this, 0)
            )
        } else {
            binding.stickerPointGroup.setVisibility(View.GONE)
        }

        val vipMemberInfo: VipMemberInfo? = data.vipMemberInfo
        val favoriteLocation = vipMemberInfo?.getFavoriteLocation()
        if (displaySettings.IsEnableFavoriteLocation) {
            binding.favStoreGroup.setVisibility(View.VISIBLE)
            // A location that exists but has a null or empty name is treated the same as having no
            // favourite store.
            if (favoriteLocation == null || favoriteLocation.name.isNullOrEmpty()) {
                // The saved default text and colours are reapplied here because a recycled row may
                // still hold the black name from a previous bind.
                binding.favStoreName.setText(defaultFavStoreNameText)
                binding.favStoreName.setTextColor(defaultFavStoreNameColors)
                binding.favStoreArrow.setTextColor(context.getColor(ColorIds.cms_color_regularBlue))
                ViewClickBinder.bindClick(
                    view = binding.favStoreGroup,
                    onClickListener = MultiActionClickListener(this, 0)
                )
            } else {
                val favoriteLocationName = favoriteLocation.name
                binding.favStoreName.setText(favoriteLocationName)
                binding.favStoreName.setTextColor(context.getColor(ColorIds.cms_color_black))
                binding.favStoreArrow.setTextColor(context.getColor(ColorIds.cms_color_black))
                // This SwitchClickListener is the app.cms.viewholder one, which takes the
                // favourite location as an argument, not the class in this package.
                ViewClickBinder.bindClick(
                    view = binding.favStoreGroup,
                    onClickListener = SwitchClickListener(1, favoriteLocation, this)
                )
            }
        } else {
            binding.favStoreGroup.setVisibility(View.GONE)
        }
    }
}
