/*
 * Function object that reads the list at the given index, then always returns null.
 */
package coupon.storechoose

private class ItemAtIndexLambdaAlt(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
