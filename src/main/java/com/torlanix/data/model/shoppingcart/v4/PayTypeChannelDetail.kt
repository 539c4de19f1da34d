package com.torlanix.data.model.shoppingcart.v4

/**
 * One entry of the shop's pay type channel list (getPayTypeChannelList), as the checkout's pay
 * settings (checkout.CheckoutPaySettingDetail) keep it; its fields come with the screens that read
 * them.
 */
class PayTypeChannelDetail
