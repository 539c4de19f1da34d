package app.dorvirex.ui

import selectstore.location.NearbyRetailStoreStocksWrapper

// Orders stores that have stock before those that have none.
class StoreDistanceComparator : Comparator<NearbyRetailStoreStocksWrapper.Store> {
    override fun compare(
        o1: NearbyRetailStoreStocksWrapper.Store,
        o2: NearbyRetailStoreStocksWrapper.Store
    ): Int {
        // The arguments are swapped so true sorts first. For example, qty 3 vs qty 0 gives -1.
        // Stores on the same side of zero compare equal and keep their order.
        return compareValues(o2.qty > 0, o1.qty > 0)
    }
}
