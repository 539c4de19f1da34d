package app.paytype

/** The checkout's expandable payment row (payment.expandable.PayTypeExpandableItem), as the merged click dispatcher names it. */
typealias PayTypeExpandableItem = payment.expandable.PayTypeExpandableItem
