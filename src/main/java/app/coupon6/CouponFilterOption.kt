package app.coupon6

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

/**
 * One choice of the coupon centre's filter (a chip above the list or in the filter sheet), each
 * kind setting one part of [TelroNexParams]: the coupon type (with its custom type id), the channel,
 * the sort, or the custom catalog id (amount).
 */
sealed class CouponFilterOption(val name: String, private val selected: Boolean) {

    fun isSelected(): Boolean = selected

    /** This choice, selected or not. */
    fun withSelected(selected: Boolean): CouponFilterOption = when (this) {
        is TypeOption -> TypeOption(name, selected, type, value)
        is ChannelOption -> ChannelOption(name, selected, channel)
        is SortOption -> SortOption(name, selected, sort)
        is AmountOption -> AmountOption(name, selected, amount)
    }

    /** Whether [other] is the same choice (same kind and value), selected or not. */
    fun isSameAs(other: CouponFilterOption): Boolean = when (this) {
        is TypeOption -> other is TypeOption && other.type == type && other.value == value
        is ChannelOption -> other is ChannelOption && other.channel == channel
        is SortOption -> other is SortOption && other.sort == sort
        is AmountOption -> other is AmountOption && other.amount == amount
    }

    /** Whether this choice is one of [group]'s. */
    fun belongsTo(group: OptionGroup): Boolean = group.options.any { isSameAs(it) }

    class TypeOption(name: String, selected: Boolean, val type: CouponType, val value: Long) :
        CouponFilterOption(name, selected)

    class ChannelOption(name: String, selected: Boolean, val channel: CouponChannel) :
        CouponFilterOption(name, selected)

    class SortOption(name: String, selected: Boolean, val sort: CouponSort) :
        CouponFilterOption(name, selected)

    class AmountOption(name: String, selected: Boolean, val amount: Long) :
        CouponFilterOption(name, selected)
}
