package com.torlanix.data.model.shoppingcart.v4

/**
 * One channel of a pay type's channel settings, as the cart's channel list (cart.channel.ChannelAdapter)
 * shows it: its key (the selected channel is matched on it), its name and its image path (protocol-relative).
 */
data class ChannelSettingDetail(
    val channelKey: String? = null,
    val displayName: String? = null,
    val imagePath: String? = null,
)
