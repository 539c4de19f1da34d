package deliveryaddress

/** The delivery address screen's view model under the name its coroutines extend. */
typealias RetailStoreDeliveryRepoViewModel = DeliveryViewModel
