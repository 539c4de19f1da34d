/*
 * Opens a card-picker bottom sheet from dialog data sent by the stored-value screen. The pay type
 * picks the title string and the confirm handler that runs on selection. The sheet is then shown
 * on the host activity's fragment manager, and the payment view model's state is reset.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardSwitchBottomSheetFragment
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.data.paytype.PayType
import socialsignin.showDialogSafely

class CardSwitchHandler(val stored: StoredValueFragment): (CardSwitchDialogData?) -> Unit {
    override fun invoke(data: CardSwitchDialogData?) {
        // A null event does nothing: no sheet is shown and the view model state is not reset.
        if (data != null) {
            val fragment = CardSwitchBottomSheetFragment()
            val paymentType = data.type
            val cardItems = data.list
            val selectedIndex = data.currentIndex
            val activity = stored
            // Both branches set the same sheet fields and differ only in title and confirm
            // handler; any other pay type sets no fields, and the sheet is still shown below.
            when (paymentType) {
                PayType.CreditCard -> {
                    val titleText: String = activity.getString(StringResources.stored_value_select_credit_card)
                    val onSelected = CreditCardConfirmHandler(activity)
                    fragment.title = titleText
                    fragment.selectedIndex = selectedIndex
                    fragment.cardItems = cardItems
                    fragment.onCardSelected = onSelected
                }
                PayType.StoredValue -> {
                    val titleText: String = activity.getString(StringResources.stored_value_select_card)
                    val onSelected = StoredValueCardConfirmHandler(activity)
                    fragment.title = titleText
                    fragment.selectedIndex = selectedIndex
                    fragment.cardItems = cardItems
                    fragment.onCardSelected = onSelected
                }
                else -> {}
            }
            // requireActivity throws if the stored-value fragment is not attached to an activity
            // when this runs.
            val fm = activity.requireActivity().supportFragmentManager
            fragment.showDialogSafely(fm, "card.switch")
            // Runs after the show call for every non-null event, whichever pay type was given.
            activity.paymentViewModel.resetState()
            return
        }
    }
}
