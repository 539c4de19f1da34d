/*
 * Removes a member photo by its id and returns ResponseUtils.getBodyOrThrow's result.
 */
package app.api.continuation

import app.api.init.ResponseUtils

suspend fun removeMemberPhotoCoroutine(photoId: Int) =
    ResponseUtils.getBodyOrThrow(WebApiClient.webApiService.removeMemberPhoto(photoId))
