package coupon.storechoose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * One store of the coupon's store picker (CouponStoreChooseViewModel builds it from a
 * CouponAvailableLocation): [name] is "city / location", [availableFlag] whether the store still has
 * coupons; [isSelected] is the initial choice, [isChecked] the shopper's current one.
 */
data class CouponStoreLocation(
    val id: Long,
    val name: String,
    val storeName: String,
    val address: String,
    val locationCode: String,
    val availableFlag: Boolean,
    val isSelected: Boolean,
) {
    var isChecked by mutableStateOf(isSelected)
}
