/*
 * Routes a tap by a numeric type: type 0 hands the payload to a banner holder's banner listener,
 * and any other type hands it to a usable-point holder's redeem callback, casting target and
 * payload to match.
 */
package app.cms.viewholder

import android.view.View
import app.loyaltypoint2.LoyaltyPointFooterData
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import shoppingcart.loyaltypoint.UsablePointViewHolder

class BannerActionClickListener(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as CmsBannerHolder).bannerListener.onBannerClick(payload as CmsBannerMaterial?)
            }

            else -> {
                (target as UsablePointViewHolder).callback.redeem(payload as LoyaltyPointFooterData)
            }
        }

    }

}
