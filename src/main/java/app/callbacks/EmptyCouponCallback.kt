/*
 * Normal-coupon dialog behavior whose goToMyList and goToList actions both do nothing.
 */
package app.callbacks

import coupon.dialog.ValleLorDialog

class EmptyCouponCallback : ValleLorDialog.NormalCouponBehavior {
    override fun goToMyList() {
    }

    override fun goToList() {
    }
}
