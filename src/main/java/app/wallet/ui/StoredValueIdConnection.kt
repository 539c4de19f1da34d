/*
 * Pairs an id string with its CardIdType.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardIdType

data class StoredValueIdConnection(val idType: CardIdType, val id: String)
