/*
 * Declares an empty marker class with no members, held by CouponDialogPresenter.
 */
package app.coupon4

class StabilityMarker
