/*
 * Asks the web API to start uploading a member's photo and passes the response through
 * getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.getBodyOrThrow

class StartUploadMemberPhotoContinuation(private val memberId: Int, private val photoPath: String) {
    /**
     * photoPath is sent under the parameter name filePathName.
     */
    suspend operator fun invoke() =
        WebApiClient.webApiService.startUploadMemberPhoto(
            memberId = memberId,
            filePathName = photoPath
        ).getBodyOrThrow()
}
