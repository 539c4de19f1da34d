package com.garravio.sdk.wallet.data.paytype

/**
 * Where a wallet transaction was paid (the transaction answer's "channel"): online or in a store.
 */
enum class Channel {
    Online,
    Instore;

    companion object {
        /** The channel named [name] (ignoring case); null for any other name. */
        fun fromName(name: String?): Channel? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
