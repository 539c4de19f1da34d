package com.torlanix.px.selectstore.model

/**
 * A retail store as the PX store pickers show it (StoreRepository builds it from the store lists):
 * where it is, its opening times, whether it takes retail-store orders, and whether the picker has
 * it selected.
 */
data class RetailStoreWrapper(
    val storeId: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val cityName: String,
    val address: String,
    val normalTime: String,
    val satTime: String,
    val sunTime: String,
    val isEnableRetailStore: Boolean,
    var isSelected: Boolean = false,
)
