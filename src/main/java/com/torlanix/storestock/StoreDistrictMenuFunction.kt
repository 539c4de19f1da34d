/*
 * Adapts the view model's district menu selection into a callback that takes a StoreDistrictType,
 * for passing into composables.
 */
package com.torlanix.storestock

import app.cityarea.CityAreaViewModel
import com.torlanix.storestock.data.StoreDistrictType

class StoreDistrictMenuFunction(
    private val vm: CityAreaViewModel
) : (StoreDistrictType) -> Unit {
    override fun invoke(storeDistrictType: StoreDistrictType) {
        vm.selectStoreDistrictMenu(storeDistrictType)
    }
}
