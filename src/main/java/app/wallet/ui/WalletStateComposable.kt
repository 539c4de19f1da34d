/*
 * Restart lambda that re-runs CreditCardItem for the captured item with the composer it is handed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garravio.sdk.wallet.CreditCardItem

/**
 * Restart lambda that recomposes CreditCardItem with the captured state.
 */
internal class WalletStateComposable(
    private val state: CreditCardDataItem,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Sets the lowest bit of the captured changed flags before updateChangedFlags, as
        // ModifiedComposableWrapper does.
        val updatedFlags = updateChangedFlags(changed or 1)
        CreditCardItem(state, composer, updatedFlags)
    }
}
