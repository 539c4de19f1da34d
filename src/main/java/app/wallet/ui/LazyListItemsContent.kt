/*
 * Renders one row of a lazy list as a credit card manage item, passing along the three row
 * callbacks.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.LazyListItemsContent(
    items: List<Any?>,
    index: Int,
    colors: WalletThemeColor,
    onSelect: (CreditCardManageItemData) -> Unit,
    onDelete: (CreditCardManageItemData) -> Unit,
    onEdit: (CreditCardManageItemData) -> Unit,
) {
    // Throws if the element at index is not CreditCardManageItemData. Of the theme, only the
    // primary color is passed on.
    CreditCardManageItem(
        items[index] as CreditCardManageItemData,
        colors.primary,
        onSelect,
        onDelete,
        onEdit
    )
}
