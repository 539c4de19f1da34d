package deliveryaddress

/**
 * Confirms a delivery address for [viewModel] (DeliveryViewModel.switchDeliveryRetailStore): the
 * server arranges the store for [address], or for the saved entry [addressBookId], or with the
 * store [retailStoreId]; runs [runConfirmAddress].
 */
internal class ConfirmAddressCoroutine(
    private val viewModel: DeliveryViewModel,
    private val address: String,
    private val retailStoreId: Int?,
    private val addressBookId: Long?,
) {
    // runConfirmAddress hands its two ids to StoreRepository.arrangeAvailableLocation in this
    // order: the store's location id, then the member's saved-location id.
    suspend fun execute() = viewModel.runConfirmAddress(address, retailStoreId, addressBookId)
}
