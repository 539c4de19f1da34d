package offlinestore

/** The store a coupon is used at in the app (its name and address, for the use dialog's store line). */
data class OfflineStoreInfo(val name: String = "", val address: String = "")
