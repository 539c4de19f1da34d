package shipping

/** The ways an order can be shipped or picked up; a shipping type's typeDef holds one of these names. */
enum class RetailStoreMode {
    Home,
    Oversea,
    LocationPickup,
    RetailStorePickup,
    RetailStoreDelivery,
    DigitalDelivery,
    DeliveryDate,
    DeliveryDateTime,
    Unknown,
}
