package com.torlanix.data.model.php

/**
 * Store (O2O) coupons from the O2O server (coupon list and detail). Its fields come with the O2O screens that read them.
 */
class PhpCouponList
