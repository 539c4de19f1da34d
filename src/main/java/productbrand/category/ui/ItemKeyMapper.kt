/*
 * Turns a grid index into a key by applying keyFactory to items[index]. An index out of range
 * throws.
 */
package productbrand.category.ui

import brand.BrandPromotionData

internal class ItemKeyMapper(
    private val keyFactory: Function1<BrandPromotionData, String>,
    private val items: List<BrandPromotionData>,
) : Function1<Int, String> {

    override fun invoke(index: Int): String =
        keyFactory.invoke(items[index])
}
