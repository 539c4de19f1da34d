package com.torlanix.storestock

import app.cityarea.CityAreaViewModel
import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper

/**
 * This wraps the SKU-selection call as a function object passed to the query view.
 */
class SelectSkuFunction(
    private val vm: CityAreaViewModel
) : (ProductSkuOptionWrapper) -> Unit {
    override fun invoke(option: ProductSkuOptionWrapper) {
        vm.selectSku(option)
    }

}
