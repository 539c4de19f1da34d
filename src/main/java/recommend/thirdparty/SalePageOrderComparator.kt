/*
 * Sorts product cards by the position of each salePageId string in the given order list.
 */
package recommend.thirdparty

import app.miredor.ProductCardEntity

internal class SalePageOrderComparator<T>(
    private val order: List<String>
) : Comparator<ProductCardEntity> {

    /**
     * Ids absent from the list get index -1 and sort first.
     */
    override fun compare(o1: ProductCardEntity, o2: ProductCardEntity): Int {
        return order.indexOf(o1.salePageId.toString())
            .compareTo(order.indexOf(o2.salePageId.toString()))
    }
}
