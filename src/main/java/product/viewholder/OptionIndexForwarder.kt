/*
 * Forwards a selected option index to the owner's pageChangeCallback and does nothing while that
 * callback is null.
 */
package product.viewholder

class OptionIndexForwarder(private val owner: ProductPageViewHolder) : (Int) -> Unit {

    override fun invoke(it: Int) {
        owner.pageChangeCallback?.invoke(it)
    }
}
