package app.dialogs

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
}
