/*
 * Fetches album detail by id through the shared web API service and returns the raw Retrofit
 * response without checking its status or body.
 */
package app.api.continuation

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import retrofit2.Response

suspend fun AlbumDetailContinuation(albumId: Int): Response<InfoModuleAlbumDetail> =
    WebApiClient.webApiService.getAlbumDetail(albumId)
