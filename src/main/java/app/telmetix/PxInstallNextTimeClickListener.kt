/*
 * Dispatches like the download-button listener, but the zero branch reports the PXPay "next time"
 * button and calls onNextTime. Other types pass a RewardPointGiftList to a gift-adapter listener.
 * Arguments are cast on each click, so a wrong pairing throws ClassCastException only when tapped.
 */
package app.telmetix

import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.px.PXPayNotInstallView
import com.torlanix.reward.RewardPointGiftAdapter
import resource.StringResources
import app.resources.StringIds

/**
 * Shared click listener: type 0 handles the PXPay "next time" button,
 * any other type forwards a reward gift click to its listener.
 */
class PxInstallNextTimeClickListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val context = first as Context
                // The event is logged with the next-time label before the optional listener is
                // called.
                val listener = second as PXPayNotInstallView.Listener?
                AnalyticsTracker.getInstance().sendClickEvent(
                    context.getString(StringIds.fa_pxpay_not_install_id),
                    null,
                    context.getString(StringResources.custom_view_pxpay_not_install_next_time),
                    context.getString(StringIds.fa_pxpay_check_install_view_type),
                    null,
                    null
                )
                listener?.onNextTime()
            }
            else -> {
                // A null listener is allowed, but the gift list cast is non-null and throws if
                // second is null.
                val listener = first as RewardPointGiftAdapter.OnItemClickListener?
                val giftList = second as RewardPointGiftList
                listener?.onGiftListClick(giftList)
            }
        }
    }
}
