/*
 * Holds lambdas that each build a new CouponVerifyException for the offline-use page type. The
 * five factories differ only in service host, ECoupon or O2OApi2, and in the code string passed
 * second. Every one passes "99" as the third argument. Each call returns a separate exception
 * instance, so every thrown error gets its own stack trace.
 */
package app.coupon.offline

import com.torlanix.module.coupon.service.CouponVerifyException
import app.errorcode.ErrorSerialFormat

class VerifyErrorFactories {

    /**
     * The lambda is created with the instance, but the exception is built only when the lambda is
     * invoked.
     */
    val eCoupon001Error: () -> CouponVerifyException = {
        CouponVerifyException(
            ErrorSerialFormat.ServiceHost.ECoupon,
            "001",
            "99",
            ErrorSerialFormat.PageType.CouponOfflineUse
        )
    }
    val eCoupon002Error: () -> CouponVerifyException = {
        CouponVerifyException(
            ErrorSerialFormat.ServiceHost.ECoupon,
            "002",
            "99",
            ErrorSerialFormat.PageType.CouponOfflineUse
        )
    }
    val eCoupon003Error: () -> CouponVerifyException = {
        CouponVerifyException(
            ErrorSerialFormat.ServiceHost.ECoupon,
            "003",
            "99",
            ErrorSerialFormat.PageType.CouponOfflineUse
        )
    }

    val o2oApi002Error: () -> CouponVerifyException = {
        CouponVerifyException(
            ErrorSerialFormat.ServiceHost.O2OApi2,
            "002",
            "99",
            ErrorSerialFormat.PageType.CouponOfflineUse
        )
    }

    val o2oApi001Error: () -> CouponVerifyException = {
        CouponVerifyException(
            ErrorSerialFormat.ServiceHost.O2OApi2,
            "001",
            "99",
            ErrorSerialFormat.PageType.CouponOfflineUse
        )
    }
}
