/*
 * One View.OnClickListener serves three click actions, chosen by kind, and casts target and extra
 * to what that action needs. Kind 0 tracks and posts a banner click, kind 1 checks a membership
 * card number before binding it, and any other kind dials the number in target. If kind and the
 * argument types don't match, the click throws ClassCastException.
 */
package category.viewholder

import analytics.AnalyticsTracker
import android.view.View
import app.resources.StringIds
import app.util.DialAction
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardOperationWrapper
import app.customerservice.CustomerServiceViewHolder
import events.AppEventLogger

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
                // This is read when the click happens, and a null handler skips both the tracking
                // and the event.
                val clickHandler: LayoutImageItem? = target.clickHandler
                if (clickHandler != null) {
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
                // Blank input shows the error with true and stops before the length check.
                if (cardNumber.isBlank()) {
                    target.showCardNumberError(true)
                    return
                }
                // the rule value holds the required card number length
                val intValue = ruleTypeValue.toIntOrNull()
                // A non-numeric rule value skips both the binding and the error, so the click does
                // nothing. With rule "10", ten typed characters bind the card and nine show the
                // error with false.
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
                // Every kind other than 0 or 1 lands here, so target must be a String and extra a
                // CustomerServiceViewHolder.
                target as String
                extra as CustomerServiceViewHolder
                // the number's dialer, or a toast when the device has none
                DialAction(target).execute(extra.context)
            }
        }
    }
}
