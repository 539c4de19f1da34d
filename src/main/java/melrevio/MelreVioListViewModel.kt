/*
 * Holds the coupon repository and the live data that both coupon loaders write to, which a
 * CouponListObserver can watch.
 */
package melrevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.service.CouponMainRepo

class MelreVioListViewModel(
    val repo: CouponMainRepo
) : ViewModel() {
    val couponListLiveData = MutableLiveData<PhpCouponList>()
}
