/*
 * Suspends to fetch one page of a shop's album list, returning the service result unwrapped.
 */
package app.api.continuation

internal suspend fun AlbumListCall(
    shopId: Int,
    pageIndex: Int,
    pageSize: Int,
) = WebApiClient.webApiService.getAlbumList(shopId, pageIndex, pageSize)
