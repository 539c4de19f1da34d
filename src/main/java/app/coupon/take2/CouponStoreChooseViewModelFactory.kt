/*
 * Creates the store-choose view model with a repository bound to the given coupon id.
 */
package app.coupon.take2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseViewModel

    class CouponStoreChooseViewModelFactory(
        private val couponId: Long
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check passes for CouponStoreChooseViewModel and for any of its supertypes, such
            // as ViewModel itself. Any other class throws.
            if (modelClass.isAssignableFrom(CouponStoreChooseViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CouponStoreChooseViewModel(
                    CouponStoreChooseRepo(couponId)
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
