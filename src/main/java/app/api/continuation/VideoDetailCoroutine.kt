/*
 * Returns the video detail call's result directly, with no ResponseUtils step.
 */
package app.api.continuation

@Suppress("UNUSED")
suspend fun VideoDetailCoroutine(videoId: Int) = WebApiClient.webApiService.getVideoDetail(videoId)
