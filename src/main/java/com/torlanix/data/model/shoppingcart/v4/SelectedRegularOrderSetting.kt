package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.shoppingcart.BuyTypeOption

/** A periodic cart line's order setting: how it is bought and at most how many deliveries. */
class SelectedRegularOrderSetting(
    val maxDeliverCount: Int = 0,
    val optionEnum: BuyTypeOption? = null,
)
