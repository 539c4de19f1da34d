/*
 * Renders a stored value card item by passing its arguments straight through.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.StoredValueCardItem

@Composable
fun ReplayComposable(
    item: StoredValueCardDataItem,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    StoredValueCardItem(item, isSelected, onClick)
}
