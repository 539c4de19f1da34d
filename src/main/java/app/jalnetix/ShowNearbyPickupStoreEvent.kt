package app.jalnetix

/** The nearby-pickup-store event under the name its posters and observers use. */
typealias ShowNearbyPickupStoreEvent = ShowNearbyPickupStore
