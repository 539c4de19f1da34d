package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCard2

/** The card just unbound, for the unbind-success popup (its name, code and the points it took). */
data class ShowUnbindSuccessPopup(val card: MemberCard2) {
    /** The card as the popup names it. */
    val unboundCard: MemberCard2 get() = card
}
