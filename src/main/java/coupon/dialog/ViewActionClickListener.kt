/*
 * One View.OnClickListener that runs one of several click actions, chosen by kind. The target and
 * payload are cast to the types each kind expects, so passing the wrong pair throws
 * ClassCastException. Kind 0 serves CouponDialogs' OK button. Kind 1 reports a reward-point
 * promotion click. Kind 2 handles the PX Pay card option. Every other kind opens a back-in-stock
 * item.
 */
package coupon.dialog

import analytics.AnalyticsTracker
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.backinstock.BackInStockHandler
import app.backinstock.BackInStockItem
import app.navigation.AppNavigator
import app.resource.StringResources
import app.resources.StringIds
import app.settings.AppConfig
import com.torlanix.px.PXPayPayTypeSelectView
import promotion.CyleTia
import promotion.RewardPointPromotionWrapper

class ViewActionClickListener(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The caller's listener runs while the dialog is still open. The dialog is dismissed
            // afterwards.
            0 -> {
                val clickListener = target as View.OnClickListener
                val dialog = payload as AlertDialog
                clickListener.onClick(view)
                dialog.dismiss()
            }

            // Passes the promotion's id, its type enum name and whether its condition is met to
            // the holder's listener.
            1 -> {
                val holder = target as CyleTia
                val promotion = payload as RewardPointPromotionWrapper
                holder.listener.onPromotionClick(
                    promotion.promotionId,
                    promotion.promotionType.name,
                    promotion.isPromotionMatchCondition,
                )
            }

            2 -> {
                val context = target as Context
                val payTypeView = payload as PXPayPayTypeSelectView

                // Logs an analytics custom event for the credit card pay-type choice, with its
                // labels taken from string resources.
                AnalyticsTracker.getInstance().trackCustomEvent(
                    context.getString(StringIds.fa_pxpay_type_select_id),
                    null,
                    context.getString(StringResources.costum_view_pxpay_pay_type_creditcard),
                    context.getString(StringIds.fa_pxpay_check_install_view_type),
                    null,
                    null
                )

                // When the links config is null, no web view is opened, but onMemberCardClick is
                // still called below.
                AppConfig.pxPayLinksConfig?.let {
                    AppNavigator.buildWebView(it, false).launch(payTypeView.context)
                }

                payTypeView.listener?.onMemberCardClick()
            }

            else -> {
                // Any kind other than 0, 1 or 2, including negative values, is treated as a
                // back-in-stock item click.
                val handler = target as BackInStockHandler
                val item = payload as BackInStockItem
                handler.listener?.onItemClick(item)
            }
        }
    }
}
