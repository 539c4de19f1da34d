/*
 * Builds BadgeViewModel instances for ViewModelProvider and passes in the shared ECouponStore. Any
 * requested class that BadgeViewModel cannot be assigned to throws IllegalArgumentException.
 */
package app.customui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coupon4.ECouponStore

class BadgeViewModelFactory(val promotionSpHelper: ECouponStore) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(BadgeViewModel::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                return BadgeViewModel(promotionSpHelper) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
