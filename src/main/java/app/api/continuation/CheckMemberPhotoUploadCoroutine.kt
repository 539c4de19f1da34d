/*
 * Calls checkMemberPhotoUpload for a member id through getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

suspend fun checkMemberPhotoUpload(memberId: Int) =
    getBodyOrThrow(WebApiClient.webApiService.checkMemberPhotoUpload(memberId))
