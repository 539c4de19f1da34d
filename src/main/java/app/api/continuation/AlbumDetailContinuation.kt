package app.api.continuation

import retrofit2.Response

/**
 * Returns the raw response so callers inspect status and body themselves.
 */
suspend fun getAlbumDetail(albumId: Int): Response<AlbumDetail> =
    webApiService.getAlbumDetail(albumId)
