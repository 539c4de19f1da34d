package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The shop's pay and shipping type display settings (getShopPayShippingTypeDisplaySettingList): return code and message.
 */
class ShopPayShippingReturnCode : ReturnCode()
