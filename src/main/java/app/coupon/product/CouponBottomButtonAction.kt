/*
 * States of the bottom button. Of these, only COLLECT makes CouponBottomButtonClickListener check
 * for a login first.
 */
package app.coupon.product

enum class CouponBottomButtonAction {
    COLLECT, NON_COLLECT, NO_SHOW
}
