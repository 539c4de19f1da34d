/*
 * Forwards the category and paging values unchanged to the video list call and returns its result.
 */
package app.api.continuation

@Suppress("UNUSED")
suspend fun VideoListCoroutine(categoryId: Int, page: Int, pageSize: Int) =
    WebApiClient.webApiService.getVideoList(categoryId, page, pageSize)
