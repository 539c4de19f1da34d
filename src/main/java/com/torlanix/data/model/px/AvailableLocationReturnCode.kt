package com.torlanix.data.model.px

/**
 * The outcome of arranging the member's retail store for an address (arrangeAvailableLocation),
 * by name: the store stays or changed, no store delivers there, or the call failed.
 */
enum class AvailableLocationReturnCode {
    Success, SuccessWithStoreChanged, NoDeliveryStore, Failed, Unknown;

    companion object {
        fun from(value: String?): AvailableLocationReturnCode = entries.firstOrNull { it.name == value } ?: Unknown
    }
}
