/*
 * Holds an in-memory entity store and an insertion-ordered map of extra info keyed by Int.
 */
package backinstock.productcard

import app.productcard.MemoryEntityStore

class BackInStockDataSource {
    val repo = MemoryEntityStore()
    val itemMap = LinkedHashMap<Int, BackInStockExtraInfo>()
}
