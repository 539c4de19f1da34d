/*
 * Immutable value carrying one unbound member card; equality is decided by that card.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCard2

data class ShowMemberCardUnbindSuccessPopup(val unboundCard: MemberCard2)
