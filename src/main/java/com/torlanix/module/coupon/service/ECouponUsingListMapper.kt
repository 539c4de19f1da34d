/*
 * Converts a coupon usage history response into CouponUsingItem objects, one per entry in response
 * order, copying fields through the item's builder. A code other than API0001 raises UNKNOWN with
 * the server message. A missing or empty list raises EMPTY, so a returned list always has at least
 * one item.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.ECouponUsingList
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import vallelor.CouponUsingItem
import status.ApiReturnCode

object ECouponUsingListMapper : (ECouponUsingList) -> ArrayList<CouponUsingItem> {
    override fun invoke(eCouponUsingList: ECouponUsingList): ArrayList<CouponUsingItem> {
        // The code is checked before the data, so a failing response without data reports UNKNOWN,
        // not EMPTY.
        if (ApiReturnCode.API0001.toString() != eCouponUsingList.ReturnCode) {
            throw GetCouponHistoryException(GetCouponHistoryException.ErrorType.UNKNOWN, eCouponUsingList.Message)
        }

        val list = ArrayList<CouponUsingItem>()

        // The EMPTY case carries an empty message rather than server text.
        if (eCouponUsingList.Data.isNullOrEmpty()) {
            throw GetCouponHistoryException(GetCouponHistoryException.ErrorType.EMPTY, "")
        }

        eCouponUsingList.Data.forEach {
            // A new builder for each entry, so no field carries over from the previous item.
            val builder = CouponUsingItem.Builder()
            builder.eCouponId = (it.ECouponId)
            builder.eCouponName = (it.ECouponName)
            builder.usingDateTime = (it.UsingDateTime)
            builder.usingSource = (it.UsingSource)
            builder.usingChannelType = (it.UsingChannelType)
            // The builder stores the inverse flag: isUnused is true exactly when IsUsing is false.
            builder.isUnused = (!it.IsUsing) //IsUsing沒用過為false, 用過為true
            builder.usingEndDateTime = (it.UsingEndDateTime)
            builder.eCouponSlaveId = (it.ECouponSlaveId)
            builder.exchangeLocationId = (it.ExchangeLocationId)
            builder.discountTypeDef = (it.DiscountTypeDef)
            builder.eCouponTypeDef = (it.ECouponTypeDef)
            builder.isVerificationCodeVisible = it.isVerificationCodeVisible
            // Only this field is converted, through CouponVerificationType.from. The others are
            // copied as they are.
            builder.couponVerificationType = CouponVerificationType.from(it.couponVerificationTypeDef)
            builder.isTransferred = it.isTransferred
            builder.transferDateTime = it.transferDateTime
            builder.transferredStatus = it.transferredStatus

            list.add(CouponUsingItem(builder))
        }

        return list
    }
}
