/*
 * A single-method contract for acting on a Coupon2, with the effect left to implementations.
 */
package events

import vallelor.Coupon2

interface ActionHandler {

    fun handle(coupon: Coupon2)
}
