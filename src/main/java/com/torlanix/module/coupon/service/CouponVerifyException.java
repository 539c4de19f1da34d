/*
 * The exception a coupon check reports. It carries either a fixed ErrorCode, or
 * UNKNOWN_WITH_DISPLAY_CODE plus a serial built from the service host, response codes and page
 * type.
 */
package com.torlanix.module.coupon.service;

import androidx.annotation.NonNull;

import app.errorcode.ErrorSerialFormat;

public class CouponVerifyException extends Exception {

    public enum ErrorCode {
        GET_DATA_ERROR,
        OVER_USE_DATE, SYSTEM_ERROR, COUPON_TYPE_UNKNOWN,
        UNKNOWN_WITH_DISPLAY_CODE,
        UNKNOWN
    }

    /**
     * Its own field, separate from Throwable's detail message; since super() gets no message,
     * getMessage() returns null.
     */
    public final String message;
    @NonNull
    public final ErrorCode errorCode;

    public CouponVerifyException(@NonNull ErrorSerialFormat.ServiceHost serviceHost, @NonNull String errorResponseCode, @NonNull String httpResponseCode, @NonNull ErrorSerialFormat.PageType pageType) {
        super();
        // The serial is built once here and later returned by getDisplayCode.
        message = ErrorSerialFormat.buildSerial(serviceHost, errorResponseCode, httpResponseCode, pageType);
        errorCode = ErrorCode.UNKNOWN_WITH_DISPLAY_CODE;
    }

    /** The serial the page shows after its error text (message). */
    public String getDisplayCode() {
        return message;
    }

    public CouponVerifyException(@NonNull ErrorCode errorCode) {
        super();
        // Codes made this way have no serial, so getDisplayCode returns null for them.
        message = null;
        this.errorCode = errorCode;
    }

}
