/*
 * Turns an index into a value by applying mapper to the element of items at that position.
 */
package app.navigation.callbacks

class IndexedItemMapper(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = mapper(items[index])
}
