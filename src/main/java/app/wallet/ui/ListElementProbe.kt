/*
 * Indexes the list, so an out-of-range index throws; otherwise returns null.
 */
package app.wallet.ui

class ListElementProbe(private val list: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
