package app.wallet.ui

import androidx.compose.runtime.Composable

/**
 * 將資料、[flags] 與三個回呼捕捉起來，直接轉發至
 * [CreditCardManageItem] 組合
 */
internal fun StoredValueContentLambda(
    data: CreditCardManageItemData,
    flags: Int,
    onStoredCardSelected: (CreditCardManageItemData) -> Unit,
    onCreditCardSelected: (CreditCardManageItemData) -> Unit,
    onDeleteClicked: (CreditCardManageItemData) -> Unit
): @Composable () -> Unit = {
    CreditCardManageItem(
        data,
        flags,
        onStoredCardSelected,
        onCreditCardSelected,
        onDeleteClicked
    )
}
