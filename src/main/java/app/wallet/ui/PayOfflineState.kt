/*
 * Screen state for offline payment: the selected pay type, the code text and image, the countdown,
 * and per-type footer data. Updates replace it with a modified copy.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import com.garravio.sdk.wallet.data.paytype.PayType

internal data class PayOfflineState(
    val type: PayType = PayType.StoredValue,
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val storedValue: PayOfflineStoredValueState? = null,
    val creditCard: CreditCardFooterData? = null,
)
