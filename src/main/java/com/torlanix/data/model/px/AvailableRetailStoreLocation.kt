package com.torlanix.data.model.px

/** The member's available retail store as arranged for an address: the after-login store observer's name for ArrangeAvailableLocation. */
typealias AvailableRetailStoreLocation = ArrangeAvailableLocation
