/*
 * Null-safe readers for the first coupon in a joining reward's coupon list; a null receiver or any
 * null link gives null, or Unknown's code for the discount type.
 */
package app.ui.listeners2

import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import java.math.BigDecimal

fun LineJoiningRewardInfoData?.firstCouponDiscountPercent(): BigDecimal? = 
    this?.lineReward?.lineJoiningReward?.eCouponList?.get(0)?.discountPercent

fun LineJoiningRewardInfoData?.firstCouponDiscountType(): Int =
    this?.lineReward?.lineJoiningReward?.eCouponList?.get(0)?.discountTypeDef ?: LineDiscountTypeDef.Unknown.code

fun LineJoiningRewardInfoData?.firstCouponDiscountPrice(): BigDecimal? =
    this?.lineReward?.lineJoiningReward?.eCouponList?.get(0)?.discountPrice
