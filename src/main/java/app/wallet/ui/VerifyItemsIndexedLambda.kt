package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.StoredValueCardItem

class VerifyItemsIndexedLambda(
    private val items: List<StoredValueCardDataItem>,
    private val selectedIndex: Int?,
    private val onItemClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        StoredValueCardItem(
            items[index],
            selectedIndex != null && index == selectedIndex
        ) { onItemClick(index) }
    }
}
