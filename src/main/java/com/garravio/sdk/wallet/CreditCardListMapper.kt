package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.WalletSessionViewModel

/**
 * Turns the credit card pay types of the response into list items and stops the loading state.
 */
class CreditCardListMapper(private val viewModel: WalletSessionViewModel) : (PaymentMethodListResponse) -> Unit {
    /**
     * Items are kept only when the pay type is CreditCard and the data casts to
     * CreditCardPayTypeData; the rest are dropped.
     */
    override fun invoke(it: PaymentMethodListResponse) {
        // For a prefix "1234" and suffix "5678", the digits become "1234****" and "****5678",
        // sixteen characters in all.
        viewModel.paymentMethods.value = it.items.mapNotNull { item ->
            if (PayType.from(item.payType) == PayType.CreditCard) {
                (item.payTypeData as? CreditCardPayTypeData)?.let { data ->
                    CreditCardManageItemData(
                        item.uuid,
                        data.bank,
                        data.coBranded?.name,
                        item.isDefault,
                        item.isExpired,
                        // both number parts are padded to 8 characters with '*'
                        (data.firstHalf.padEnd(8, '*') + data.cardNumber.padStart(8, '*')).map { it.toString() },
                        data.brand,
                        data.hasInstalmentEntry
                    )
                }
            } else {
                null
            }
        }
        // Loading stops only after the list is written, including when it is empty.
        viewModel.loading.value = false
    }
}
