/*
 * Returns a lazy-list item body that renders the credit card at the given index of items.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.CreditCardItem

internal fun LazyItemsContent2(items: List<CreditCardDataItem>): @Composable LazyItemScope.(Int) -> Unit =
    { index ->
        CreditCardItem(items[index])
    }
