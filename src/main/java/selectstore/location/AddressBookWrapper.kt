package selectstore.location

/**
 * [note] 備註事項
 */
data class AddressBookWrapper(
    val addressId: Long,
    val address: String,
    val tag: String,
    val note: String
)
