package present

/**
 * What a member was given on opening the member card (the present dialog's message): e-coupons,
 * points, both (PribeBex), a present outside the app (Outer), or nothing.
 */
enum class MemberPresentType {
    Nothing,
    Coupon,
    Point,
    PribeBex,
    Outer,
    ;

    companion object {
        /** Coupons and points together are PribeBex; an outer present counts only without either. */
        fun fromFlags(hasECoupon: Boolean, hasPoint: Boolean, hasOuterPresent: Boolean): MemberPresentType = when {
            hasECoupon && hasPoint -> PribeBex
            hasECoupon -> Coupon
            hasPoint -> Point
            hasOuterPresent -> Outer
            else -> Nothing
        }
    }
}
