/*
 * Holds an optional stored-value card id and its optional id type.
 */
package app.wallet

import com.garravio.sdk.wallet.CardIdType

data class StoredValueEventData(val id: String?, val idType: CardIdType?)
