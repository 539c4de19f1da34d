package com.torlanix.data.model.shoppingcart.v4

/** The temperature a cart group ships at (SalePageGroupList/TelreMex TemperatureTypeDef). */
enum class TemperatureTypeDef {
    RoomTemperature,
    Refrigeration,
    LowTemperature,

    /** The same temperatures under the names a delivery type (DeliveryTypeList.temperatureTypeDef) gives them. */
    Normal,
    Refrigerator,
    Freezer;

    companion object {
        /** The type of that name (case ignored); null for a missing or unknown one. */
        @JvmStatic
        fun from(value: String?): TemperatureTypeDef? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
