/*
 * Holds badge state as LiveData and converts GraphQL coupon results into ECouponDetail objects;
 * fetchBadgeState fills these fields. firstDownloadAvailableLive refers to the same object as
 * firstDownloadAvailable.
 */
package app.customui2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon4.ECouponStore
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.customui.Android_getEcouponListQuery

class BadgeViewModel(val promotionSpHelper: ECouponStore) : ViewModel() {

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val firstDownloadAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val firstDownloadAvailableLive = firstDownloadAvailable

    fun toECouponDetails(shopCouponArrayList: ArrayList<Android_getEcouponListQuery.ShopECouponList>?): ArrayList<ECouponDetail>? {
        // Only the single entry picked by firstOrNull is converted; the other shop lists are not.
        val shopCoupon: Android_getEcouponListQuery.ShopECouponList? = shopCouponArrayList?.firstOrNull()
        // A null entry still yields a detail, with count 0 and a null type.
        val result = shopCoupon?.eCouponList?.map {
            ECouponDetail().also { detail ->
                detail.TypeDef = it?.typeDef
                detail.CouponTotalCount = it?.couponTotalCount ?: 0
                // A missing timestamp becomes the text "null" through toString.
                detail.StartDateTime = TorlanixDate("", it?.startDateTime?.timestamp.toString(), "")
                detail.EndDateTime = TorlanixDate("", it?.endDateTime?.timestamp.toString(), "")
            }
        }
        // The result is null when there is no first entry or its coupon list is null; an empty
        // list stays empty.
        return if (result == null) null else ArrayList(result)
    }
}
