/*
 * Turns an index into mapper(items[index]); an out-of-range index fails in the list lookup.
 */
package app.wallet.ui

class ItemMapperLambda<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R {
        val item = items[index]
        return mapper(item)
    }
}
