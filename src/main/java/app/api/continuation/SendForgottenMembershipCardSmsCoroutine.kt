/*
 * Returns sendForgottenMembershipCardSMS's result for a member id directly, with no getBodyOrThrow
 * step.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun sendForgottenMembershipCardSMS(memberId: Int) =
    WebApiClient.webApiService.sendForgottenMembershipCardSMS(memberId)
