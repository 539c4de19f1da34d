package shippingdata

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two shipping-area lists for the sheet's adapter: a row is the same area when id and
 * delivery type match; its content is unchanged when every field (name, selection) matches.
 */
class ShippingDiffCallback(
    private val oldList: List<ShippingDataWrapper>,
    private val newList: List<ShippingDataWrapper>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.id == new.id && old.deliveryTypeId == new.deliveryTypeId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
