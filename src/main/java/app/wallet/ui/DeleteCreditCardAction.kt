/*
 * Starts card deletion: it marks the chosen card as selected in the view model, then pushes the
 * passcode screen with an extra naming the flow that should continue after the passcode is
 * entered.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.CreditCardManageFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment

internal class DeleteCreditCardAction(
    val fragment: CreditCardManageFragment,
    val cardRef: CreditCardManageItemData
) : Function0<Unit> {

    override fun invoke() {
        // Selection happens before navigation, so the chosen card is set by the time the passcode
        // screen opens.
        fragment.cardManageViewModel.selectCard(cardRef.uuid)
        val activity: FragmentActivity = fragment.requireActivity()
        activity.navigateToFragment(
            PasscodeEnterFragment(),
            Bundle().apply { putString("passcode.destination", "DeleteCreditCard") },
            NavigationMode.AddStack
        )
    }
}
