package com.torlanix.data.model.shoppingcart.v4

/**
 * The shop's pay-type channel list, as the cart screen loads it beside the shipping settings;
 * TakeCouponResponseMapper gives an empty one when that call fails. No caller reads its fields yet.
 */
class PayTypeChannelListResponse
