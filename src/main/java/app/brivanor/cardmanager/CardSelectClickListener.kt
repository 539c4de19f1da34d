/*
 * Passes the card bound at construction to the holder's point-transfer callback, and does nothing
 * when that callback is unset.
 */
package app.brivanor.cardmanager

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.MemberCard2

class CardSelectClickListener(
	private val owner: MemberCardViewHolder,
	private val value: MemberCard2
) : View.OnClickListener {
	override fun onClick(view: View?) {
		owner.onPointTransferClick?.invoke(value)
	}
}
