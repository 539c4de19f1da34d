package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.StoredValueSection

/**
 * Composable pass-through that hands the card data, the three callbacks and the modifier unchanged
 * to StoredValueSection; modifier defaults to the empty Modifier.
 */
@Composable
fun WalletScreenContent(
    viewModel: StoredValueCardsData,
    lastDisplayedCardColor: (Int) -> Unit,
    paymentMethodType: (GridBuilderScope) -> Unit,
    defaultCardColor: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    StoredValueSection(
        viewModel,
        lastDisplayedCardColor,
        paymentMethodType,
        defaultCardColor,
        modifier,
    )
}
