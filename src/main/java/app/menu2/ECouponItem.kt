package app.menu2

/** The push switch for e-coupons (pref_ecoupon), shown when the shop has e-coupons. */
class ECouponItem : ProfileItem()
