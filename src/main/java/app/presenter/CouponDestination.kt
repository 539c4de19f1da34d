/*
 * Pairs a main coupon tab with a named sub-tab as one destination.
 */
package app.presenter

import coupon.route.CouponMainTab

data class CouponDestination(val mainTab: CouponMainTab, val subTab: String)
