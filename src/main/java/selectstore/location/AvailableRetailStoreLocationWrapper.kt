/*
 * Holds the result of a store location lookup: a return code that defaults to Unknown, location
 * fields that stay null unless set, and the store disabled by default.
 */
package selectstore.location

import com.torlanix.data.model.px.AvailableLocationReturnCode

data class AvailableRetailStoreLocationWrapper(
    val returnCode: AvailableLocationReturnCode = AvailableLocationReturnCode.Unknown,
    val locationId: Int? = null,
    val locationName: String? = null,
    val locationOuterCode: String? = null,
    val isEnableRetailStore: Boolean = false,
    val fullAddress: String? = null
)
