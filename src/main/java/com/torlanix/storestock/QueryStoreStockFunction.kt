/*
 * Adapts the view model's store stock query into a no-argument callback.
 */
package com.torlanix.storestock

import app.cityarea.CityAreaViewModel

class QueryStoreStockFunction(
    private val vm: CityAreaViewModel
) : () -> Unit {
    override fun invoke() {
        vm.queryStoreStockResult()
    }
}
