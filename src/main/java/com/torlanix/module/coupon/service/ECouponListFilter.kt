/*
 * Checks a coupon list response and returns its items. When the store's first-download preference
 * is false, it drops the items ECouponTypeFilter rejects. As a side effect it sets the repo's
 * isEnableClaimAll, so the flag reflects the last list this filter mapped.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponListResponse
import io.reactivex.Observable
import app.coupon.repo.ECouponTypeFilter
import app.coupon.repo.ListAppender
import status.ApiReturnCode

class ECouponListFilter(private val couponMainRepo: CouponMainRepo) : (ECouponListResponse) -> ArrayList<ECouponListItem> {

    override fun invoke(eCouponListResponse: ECouponListResponse): ArrayList<ECouponListItem> {
        // A code other than API0001 and missing data both fail with UNKNOWN.
        if (ApiReturnCode.API0001.toString() != eCouponListResponse.ReturnCode) {
            throw GetCouponListException(GetCouponListException.Reason.UNKNOWN)
        }
        if (eCouponListResponse.Data == null) {
            throw GetCouponListException(GetCouponListException.Reason.UNKNOWN)
        }

        val sharedPreferences = couponMainRepo.mPromotionSharePreferenceHelper.preferences
        // Defaults to true, so with no stored value the full list is returned.
        val isShowFirstDownload = sharedPreferences.getBoolean("com.is.show.firstdownload", true)
        val resultList: ArrayList<ECouponListItem> = if (isShowFirstDownload) {
            eCouponListResponse.Data!!
        } else {
            val data: ArrayList<ECouponListItem> = eCouponListResponse.Data
            val filteredList = ArrayList<ECouponListItem>()
            // No scheduler is involved, so the pipeline runs synchronously and filteredList is
            // filled before dispose and return.
            Observable.fromIterable(data)
                .filter(ECouponTypeFilter)
                .toList()
                .subscribe(ListAppender(filteredList))
                .dispose()
            filteredList
        }
        // Read from the unfiltered data, so the flag can come from an item the filter removed. An
        // empty list gives false.
        val firstItem = eCouponListResponse.Data?.firstOrNull()
        couponMainRepo.isEnableClaimAll = firstItem?.IsEnableECouponClaimAll ?: false
        return resultList
    }
}
