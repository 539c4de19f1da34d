/*
 * Compares paged rows for RecyclerView diffing. Two rows count as the same item only when they are
 * the same instance. Contents match only between two product rows whose product cards are equal.
 */
package app.telremex.paging

import androidx.recyclerview.widget.DiffUtil

class SalePageItemDiffCallback : DiffUtil.ItemCallback<TelreMexItem<*>>() {
    override fun areItemsTheSame(
        oldItem: TelreMexItem<*>,
        newItem: TelreMexItem<*>,
    ): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(
        oldItem: TelreMexItem<*>,
        newItem: TelreMexItem<*>,
    ): Boolean {
        return oldItem is TelreMexItem.ProductItem &&
            newItem is TelreMexItem.ProductItem &&
            oldItem.productCard == newItem.productCard
    }
}
