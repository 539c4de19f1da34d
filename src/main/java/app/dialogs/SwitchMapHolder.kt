package app.dialogs

import app.brivanor.cardmanager.MemberCardForgottenEnableReturnCode
import app.brivanor.cardmanager.SendForgottenMembershipCardSmsByVoiceReturnCode

/**
 * The forgotten-card coroutines' `when` tables (the decompiler's WhenMappings): an enum constant's
 * ordinal gives its case number, 0 for the constants no case lists.
 */
internal object SwitchMapHolder {
    /** SendVerifyCodeByVoiceCoroutine: 1 the voice code was sent, 2 the verify-code limit was reached. */
    val sendVerifyCodeByVoiceSwitchMap: IntArray =
        IntArray(SendForgottenMembershipCardSmsByVoiceReturnCode.values().size).also {
            it[SendForgottenMembershipCardSmsByVoiceReturnCode.Success.ordinal] = 1
            it[SendForgottenMembershipCardSmsByVoiceReturnCode.OverVerifyCodeLimit.ordinal] = 2
        }

    /** getForgetCardDataCoroutine: 1 enabled, 2 an API error, 3 only online cards, 4 no unbound card, 5 the verify-code limit reached. */
    val checkMemberCardEnableResultSwitchMap: IntArray =
        IntArray(MemberCardForgottenEnableReturnCode.values().size).also {
            it[MemberCardForgottenEnableReturnCode.Enable.ordinal] = 1
            it[MemberCardForgottenEnableReturnCode.Unknown.ordinal] = 2
            it[MemberCardForgottenEnableReturnCode.OnlyOnlineCard.ordinal] = 3
            it[MemberCardForgottenEnableReturnCode.NoUnBindCard.ordinal] = 4
            it[MemberCardForgottenEnableReturnCode.OverVerifyCodeLimit.ordinal] = 5
        }
}
