/*
 * Defines the closed set of wallet events; OpenUrl and PayWithUrl carry a nullable URL, and
 * StoredValue carries a card id type and optional id.
 */
package app.wallet

import com.garravio.sdk.wallet.CardIdType

sealed interface WalletEvent {

    object Dismiss : WalletEvent
    object Back : WalletEvent
    data class OpenUrl(val url: String?) : WalletEvent
    object Close : WalletEvent
    data class PayWithUrl(val url: String?) : WalletEvent
    object Refresh : WalletEvent
    data class StoredValue(val idType: CardIdType, val storedId: String?) : WalletEvent
}
