package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * The discount and where-usable facts a coupon exposes, whatever its source model.
 */
public interface IECoupon {
    double getDiscountPercent();

    BigDecimal getDiscountPrice();

    String getDiscountTypeDef();

    BigDecimal getECouponMaxDiscountLimit();

    @Nullable
    Integer getExchangeLocationId();

    boolean isExchangeLocation();

    boolean isHasNormalCoupon();

    boolean isOffline();

    boolean isOnline();
}
