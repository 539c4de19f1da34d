package db

/** A ticket's label (its button): the ticket status under the name the points-exchange list uses. */
typealias CouponTicketLabel = CouponTicketStatus

/** How a ticket's label is drawn: the ticket tone under the points-exchange list's name. */
typealias CouponTicketLabelStyle = CouponTicketTone
