/*
 * Selects stored value as the pay type on the offline pay screen's grant view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.data.paytype.PayType

class ChooseStoredValueAction(
    private val screen: PayOfflineFragment,
) : () -> Unit {
    override fun invoke() {
        screen.grantViewModelOf().selectPayType(PayType.StoredValue)
    }
}
