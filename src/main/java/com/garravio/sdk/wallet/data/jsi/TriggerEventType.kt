package com.garravio.sdk.wallet.data.jsi

/** The event a wallet web page triggers through the JS bridge ("eventType" of its payload). */
enum class TriggerEventType {
    UpdateToken,
    CloseWallet,
    Back;

    /** Finds an event type by name; unknown names give null. */
    object TriggerEventTypeLookup {
        fun find(name: String?): TriggerEventType? = values().firstOrNull { it.name == name }
    }

    companion object {
        fun fromValue(value: String?): TriggerEventType? = TriggerEventTypeLookup.find(value)
    }
}
