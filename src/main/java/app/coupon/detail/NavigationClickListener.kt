package app.coupon.detail

/**
 * The merged click listener (clicks.ClickHandler) under the name the retail store picker's
 * delivery page builds it by (kind 5: SelectRetailStoreActivity's toolbar back).
 */
internal typealias NavigationClickListener = clicks.ClickHandler
