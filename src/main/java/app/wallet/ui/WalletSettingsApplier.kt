/*
 * Pushes wallet settings into a stored-value fragment's payment view model. When settings are
 * present, it takes the current state, or the initial one, and converts the deposit upper, lower
 * and total limits and the option list into amounts formatted in the settings' currency. It then
 * assigns a copied state with those values. Null settings leave the state untouched.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.WalletSettings
import com.garravio.sdk.wallet.formatCurrencyAmount

class WalletSettingsApplier(private val fragment: StoredValueFragment) :
    (WalletSettings?) -> Unit {
    override fun invoke(settings: WalletSettings?) {
        settings?.let {
            val viewModel = fragment.getPaymentViewModel()
            val storedValuesData = it.storedValuesSetting
            // falls back to the view model's initial state while no value has been posted yet
            val state = (viewModel.state.value ?: viewModel.initialState)!!
            val currency = Currency.fromCode(storedValuesData.currency)
            // If onlineState is null, the safe call keeps it null, so no limits or options are
            // applied, but a copy of the state is still assigned. A null option list becomes an
            // empty list.
            viewModel.state.value = state.copy(
                onlineState = state.onlineState?.copy(
                    currency = currency,
                    upperLimit = storedValuesData.depositUpperLimit.let { amount ->
                        StoredValueAmount(formatCurrencyAmount(amount, currency), amount)
                    },
                    lowerLimit = storedValuesData.depositLowerLimit.let { amount ->
                        StoredValueAmount(formatCurrencyAmount(amount, currency), amount)
                    },
                    totalLimit = storedValuesData.depositTotalLimit.let { amount ->
                        StoredValueAmount(formatCurrencyAmount(amount, currency), amount)
                    },
                    options = storedValuesData.depositOptions.orEmpty()
                        .map { amount -> StoredValueAmount(formatCurrencyAmount(amount, currency), amount) }
                )
            )
        }
    }

}
