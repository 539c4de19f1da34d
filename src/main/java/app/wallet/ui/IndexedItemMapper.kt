/*
 * Turns an index into the mapped element at that position of a fixed list.
 */
package app.wallet.ui

class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val idx = (p1 as Number).toInt()
        return mapper(items[idx])
    }
}
