/*
 * Pairs a stored ticket with an optional detail target under the fixed status code 13; equality
 * and hashing use both fields.
 */
package coupon.model

import db.CouponTicket

class MyCouponListTicket(
    val ticketInfo: CouponTicket,
    val detailTarget: DetailTarget?
) : CouponStatus(13) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyCouponListTicket) return false

        if (ticketInfo != other.ticketInfo) return false
        if (detailTarget != other.detailTarget) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ticketInfo.hashCode()
        // A null target contributes 0, so a ticket without a target hashes as its ticketInfo hash
        // times 31.
        result = 31 * result + (detailTarget?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MyCouponListTicket(ticketInfo=$ticketInfo, detailTarget=$detailTarget)"
}
