/*
 * ShowList wraps the store list that StoreStockViewModel publishes through storeListState for
 * display.
 */
package app.dorvirex.ui

import selectstore.location.NearbyRetailStoreStocksWrapper

data class ShowList(val list: List<NearbyRetailStoreStocksWrapper.Store>)
