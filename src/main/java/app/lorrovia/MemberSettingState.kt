package app.lorrovia

import app.brilavia.MemberType
import app.route.RegisterMustFillPageInfo
import memberstate.MemberStatus

/**
 * What the member setting page is, as BrivaNorSettingViewModel.state() gives it: its form ([memberStatus]), the
 * registration's required-profile info it was opened with, the member's kind, and whether the member's data is
 * protected (the shop's member privacy with an outer member code): then the form is covered until the member asks to
 * see it, and screenshots of the page are warned about.
 */
data class MemberSettingState(
    val memberStatus: MemberStatus,
    val registerMustFillPageInfo: RegisterMustFillPageInfo?,
    val memberType: MemberType,
    val isProtectedMember: Boolean,
) {
    val screenshotEnabled: Boolean get() = isProtectedMember

    /** Only the registration forms show the header above the fields. */
    val showHeader: Boolean get() = memberStatus != MemberStatus.Edit
}
