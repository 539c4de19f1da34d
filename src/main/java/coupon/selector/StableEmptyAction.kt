/*
 * Declares an empty marker type with no state or members.
 */
package coupon.selector

class StableEmptyAction
