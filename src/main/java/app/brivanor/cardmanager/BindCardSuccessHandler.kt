/*
 * Shows a success popup after a card is bound. The message combines the bound card's stored value
 * with the current default card's store name and display value. Confirm goes to a listener that
 * receives both cards and the popup.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import app.util.formatDecimal
import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import java.math.BigDecimal

@JvmSuppressWildcards
internal class BindCardSuccessHandler(private val owner: MemberCardManagerFragment) :
	(ShowBindMemberCardSuccessPopupEvent) -> Unit {

	override fun invoke(popupData: ShowBindMemberCardSuccessPopupEvent) {
		val boundCard = popupData.lastBoundCard
		val defaultCard = owner.viewModel.findDefaultCard()

		val title =
			owner.requireContext().getString(StringResources.member_card_manager_bind_card_success_popup_title)

		// A missing stored value is formatted as zero. With no default card, both store-name slots
		// become empty strings and the display value is passed as null.
		val message = owner.requireContext().getString(
			StringResources.member_card_manager_bind_card_success_popup_message,
			formatDecimal(boundCard.defaultStoredValue ?: BigDecimal.ZERO),
			defaultCard?.storeName ?: "",
			defaultCard?.storedValueDisplay,
			defaultCard?.storeName ?: ""
		)

		val dialog = MemberCardOperationSuccessPopup()
		val arguments = Bundle()
		arguments.putString("arg_title", title)
		arguments.putString("arg_message", message)
		dialog.arguments = arguments

		dialog.confirmListener = BindCardSuccessConfirmListener(owner, boundCard, defaultCard, dialog)
		// Cancel only dismisses the popup.
		dialog.cancelListener = { dialog.dismiss() }
		dialog.show(
			owner.parentFragmentManager,
			"MemberCardOperationSuccessPopup"
		)

	}
}
