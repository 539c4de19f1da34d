package listfilter

import app.coupon6.CouponFilterOption
import app.coupon6.TelroNexParams
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponType

/** Applies a tapped filter chip of the coupon centre to the chips and the selected filter. */
object CouponFilterHelper {

    /**
     * Tapping a chip selects it and clears the other chips of its kind, and sets its part of the
     * filter; tapping the selected chip clears it and sets that part back to "all" (the sort, which
     * always has a value, stays). Returns the new chips and the new filter.
     */
    fun applyOption(
        options: List<CouponFilterOption>,
        params: TelroNexParams,
        option: CouponFilterOption,
    ): Pair<List<CouponFilterOption>, TelroNexParams> {
        val select = !option.isSelected() || option is CouponFilterOption.SortOption
        val newOptions = options.map { item ->
            when {
                item === option -> item.withSelected(select)
                item.javaClass == option.javaClass && item.isSelected() && select -> item.withSelected(false)
                else -> item
            }
        }
        val newParams = when (option) {
            is CouponFilterOption.TypeOption ->
                if (select) params.copy(couponType = option.type, customTypeId = option.value)
                else params.copy(couponType = CouponType.All, customTypeId = 0L)
            is CouponFilterOption.ChannelOption ->
                params.copy(channel = if (select) option.channel else CouponChannel.All)
            is CouponFilterOption.SortOption -> params.copy(sort = option.sort)
            is CouponFilterOption.AmountOption ->
                params.copy(customCatalogId = if (select) option.amount else 0L)
        }
        return newOptions to newParams
    }
}
