/*
 * A channel click handler that does nothing, with a single shared instance held in the companion.
 */
package cart.channel

import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

class NoOpChannelClick : (ChannelSettingDetail) -> Unit {

    override fun invoke(p1: ChannelSettingDetail) {
        // do nothing
    }

    companion object {
        val instance = NoOpChannelClick()
    }
}
