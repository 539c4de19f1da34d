package app.coupon6

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.TelroNexSetting

/** One titled group of the coupon centre's filter sheet and its choices. */
data class OptionGroup(
    val name: String,
    val options: List<CouponFilterOption>,
) {

    /**
     * Builds the filter sheet's groups from the shop's filter settings, each choice selected when
     * it is the one in the current filter; a choice whose type, channel or sort the app does not
     * know is left out.
     */
    object TelroNexItemFactory {

        fun createCategoryGroup(setting: TelroNexSetting, couponType: CouponType, customTypeId: Long): OptionGroup {
            val group = setting.couponTypeGroup
            return OptionGroup(group?.title.orEmpty(), group?.items.orEmpty().mapNotNull { item ->
                val type = CouponType.from(item.type) ?: return@mapNotNull null
                CouponFilterOption.TypeOption(
                    item.name.orEmpty(),
                    type == couponType && item.customTypeId == customTypeId,
                    type,
                    item.customTypeId,
                )
            })
        }

        fun createSourceGroup(setting: TelroNexSetting, channel: CouponChannel): OptionGroup {
            val group = setting.channelGroup
            return OptionGroup(group?.title.orEmpty(), group?.items.orEmpty().mapNotNull { item ->
                val value = CouponChannel.values().firstOrNull { it.value.equals(item.channel, ignoreCase = true) }
                    ?: return@mapNotNull null
                CouponFilterOption.ChannelOption(item.name.orEmpty(), value == channel, value)
            })
        }

        fun createCustomGroup(setting: TelroNexSetting, customCatalogId: Long): OptionGroup {
            val group = setting.customGroup
            return OptionGroup(group?.title.orEmpty(), group?.items.orEmpty().map { item ->
                CouponFilterOption.AmountOption(item.name.orEmpty(), item.catalogId == customCatalogId, item.catalogId)
            })
        }

        fun createSortGroup(setting: TelroNexSetting, sort: CouponSort): OptionGroup {
            val group = setting.sortGroup
            return OptionGroup(group?.title.orEmpty(), group?.items.orEmpty().mapNotNull { item ->
                val value = CouponSort.values().firstOrNull { it.value.equals(item.sort, ignoreCase = true) }
                    ?: return@mapNotNull null
                CouponFilterOption.SortOption(item.name.orEmpty(), value == sort, value)
            })
        }
    }
}
