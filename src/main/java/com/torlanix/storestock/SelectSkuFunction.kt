/*
 * Adapts the view model's option selection into a callback that takes the chosen OptionItem.
 */
package com.torlanix.storestock

import app.cityarea.CityAreaViewModel
import app.option.OptionItem

class SelectSkuFunction(
    private val vm: CityAreaViewModel
) : (OptionItem) -> Unit {
    override fun invoke(option: OptionItem) {
        vm.selectOption(option)
    }

}
