/*
 * Wraps a computed diff as a no-argument function that applies its updates to the adapter.
 */
package product.filter.list

import androidx.recyclerview.widget.DiffUtil

class DiffDispatchAction(
    private val diffResult: DiffUtil.DiffResult,
    private val adapter: ProductFilterAdapter,
) : () -> Unit {
    override fun invoke() {
        diffResult.dispatchUpdatesTo(adapter)
    }
}
