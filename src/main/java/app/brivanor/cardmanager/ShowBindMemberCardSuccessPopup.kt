/*
 * Carries the last bound MemberCard2, with data class equality and copy.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCard2

internal data class ShowBindMemberCardSuccessPopup(
    val lastBoundCard: MemberCard2
)
