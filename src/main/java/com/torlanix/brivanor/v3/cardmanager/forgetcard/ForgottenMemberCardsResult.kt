package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.dialogs.ForgottenMemberCardItem

/**
 * The list is null when the verification returned no cards.
 */
data class ForgottenMemberCardsResult(
    val resultType: ForgetMemberCardViewModel.VerifySmsResult,
    val list: List<ForgottenMemberCardItem>?
)

/** The name the forgotten-card code check builds it under. */
typealias ForgottenMembershipCardsResult = ForgottenMemberCardsResult
