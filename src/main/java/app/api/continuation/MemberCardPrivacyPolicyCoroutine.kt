/*
 * Returns the privacy policy call's response as it is, without passing it through ResponseUtils.
 */
package app.api.continuation

import app.api.init.ResponseUtils

suspend fun memberCardPrivacyPolicyCoroutine(memberCardId: Int) =
        WebApiClient.webApiService.getMemberCardPrivacyPolicy(
            memberCardId
        )
