/*
 * Exposes the view model's district selection as a plain function value that the sheet can call.
 */
package com.torlanix.storestock

import app.store.model.StoreDistrictItem
import com.torlanix.storestock.data.StoreDistrictType
import app.cityarea.CityAreaViewModel

class StoreDistrictSelectFunction(
    private val receiver: CityAreaViewModel,
) : (StoreDistrictType, StoreDistrictItem) -> Unit {
    /**
     * Passes both arguments straight through, in the same order.
     */
    override fun invoke(
        type: StoreDistrictType,
        item: StoreDistrictItem,
    ): Unit = receiver.selectStoreDistrictItem(type, item)
}
