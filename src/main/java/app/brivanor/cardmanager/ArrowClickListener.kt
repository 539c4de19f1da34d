/*
 * Routes a click to an action on an untyped owner, chosen by the fixed index. Each branch casts
 * the owner to the type that index expects, so a mismatched pair throws ClassCastException.
 */
package app.brivanor.cardmanager

import android.view.View
import app.category.CollapsibleChipLayout
import app.dialog2.BindCardPresenter
import app.routing.RouteDestinationIds
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.nineyirouter.NyRouter
import com.garravio.sdk.wallet.DialogHostFragment
import coupon.exchange.ExchangeEntryView

class ArrowClickListener(
	private val owner: Any,
	private val index: Int
) : View.OnClickListener {
	// Each index selects the owner type the listener was created for.
	override fun onClick(view: View) {
		when (index) {
			0 -> {
				(owner as MemberCardManagerActivity).onArrowClick()
			}
			1 -> {
				val entryView = owner as ExchangeEntryView
				NyRouter.findRouteByResId(RouteDestinationIds.routingPribeBexExchangeListActivity)
					.navigate(entryView.context, null)
			}
			// Nothing is dismissed when the presenter currently holds no dialog.
			2 -> (owner as BindCardPresenter).dialog?.dismiss()
			// A click is ignored when no toggle callback is set.
			3 -> (owner as CollapsibleChipLayout).onToggleClick?.invoke()
			else -> (owner as DialogHostFragment).dismiss()
		}
	}
}
