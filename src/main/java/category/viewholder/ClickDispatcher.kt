package category.viewholder

import analytics.AnalyticsTracker
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import app.resources.StringIds
import app.util.UiHelper
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardOperationWrapper
import app.customerservice.CustomerServiceViewHolder
import events.AppEventLogger

/**
 * kind picks the meaning of target and extra: 0 is banner holder and view, 1 is bind-card fragment
 * and operation wrapper, any other is phone string and CustomerServiceViewHolder. A mismatched
 * pair throws ClassCastException on click.
 */
internal class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as CategoryViewHolder.BannerViewHolder
                val itemView = extra as View
                val clickHandler: LayoutImageItem? = target.clickHandler
                if (clickHandler != null) {
                    // Tracked only when the holder has a clickHandler. The event logger is posted
                    // in the same case.
                    AnalyticsTracker.getInstance().trackCustomEvent(
                        itemView.context
                            .getString(StringIds.fa_category_banner), null,
                        clickHandler.layoutData.title, itemView.context
                            .getString(StringIds.fa_sale_page_category),
                        clickHandler.position.toString(),
                        clickHandler.layoutData.link
                    )
                    AppEventLogger.getDefault()
                        .post(SalePageHeadClickEvent(clickHandler.layoutData))
                }

            }

            1 -> {
                target as MemberBindCardFragment
                val data = extra as MemberCardOperationWrapper

                val ruleTypeValue = data.ruleTypeValue
                val cardNumber = target.binding.cardNumberEditText.text.toString()
                // A blank number shows the error variant true and never reaches the length check.
                if (cardNumber.isBlank()) {
                    target.showCardNumberError(true)
                    return
                }
                // the rule value holds the required card number length
                val intValue = ruleTypeValue.toIntOrNull()
                // A rule value that is not an integer leads to no bind call and no error.
                if (intValue != null) {
                    if (cardNumber.length == intValue) {
                        target.viewModel
                            .bindMemberCardCoroutine(memberShipCard = cardNumber)
                    } else {
                        target.showCardNumberError(false)
                    }
                }
            }

            else -> {
                target as String
                extra as CustomerServiceViewHolder

                val t: String = target
                val customerServiceViewHolder = extra
                val mContext = customerServiceViewHolder.context
                val intent = Intent("android.intent.action.DIAL")
                val uri: Uri
                // The prefix is matched anywhere in the string, so "tel:123" is parsed unchanged
                // and "123" becomes "tel:123".
                if (t.toString().contains("tel:")) {
                    uri = Uri.parse(t)
                } else {
                    uri = Uri.parse("tel:$t")
                }
                intent.data = uri
                // Checks for a dialer first, since startActivity throws when no activity handles
                // the intent. Without one a toast is shown.
                if (mContext.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    mContext.startActivity(intent)
                } else {
                    UiHelper.showToast(
                        mContext, mContext
                            .getString(StringIds.no_dialing_function_message)
                    )
                }
            }
        }
    }
}
