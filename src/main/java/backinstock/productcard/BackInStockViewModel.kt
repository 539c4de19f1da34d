/*
 * Holds the index-keyed extra info map that back-in-stock cards observe; items exposes the private
 * map instance itself, still mutable.
 */
package backinstock.productcard

import androidx.lifecycle.ViewModel
import app.livedata2.MutableLiveDataMap

class BackInStockViewModel(private val repo: BackInStockRepository) : ViewModel() {
    private val mutableItems = MutableLiveDataMap<Int, BackInStockExtraInfo>()
    val items: MutableLiveDataMap<Int, BackInStockExtraInfo> = mutableItems
}
