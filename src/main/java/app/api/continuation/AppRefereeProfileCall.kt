/*
 * Suspends to fetch a user's referee profile, passing the service response through
 * ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils

internal suspend fun AppRefereeProfileCall(userId: Int) =
    ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.getAppRefereeProfile(userId))
