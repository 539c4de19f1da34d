/*
 * Returns sendVerifyCodeByVoice's result for a member id directly, with no getBodyOrThrow step.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun sendForgottenMembershipCardSMSByVoice(memberId: Int) =
    WebApiClient.webApiService.sendVerifyCodeByVoice(memberId)
