/*
 * Fetches article, album and video lists for a shop and wraps each raw entry in its module item
 * type. All three methods run the API call on the IO dispatcher with the minimum app version, the
 * shop id and a fixed 100. They accept the response only when the HTTP call succeeded and the
 * body's return code resolves to API0001. Any other outcome throws ApiErrorException carrying the
 * body's message, which the presenter passes to showError.
 */
package infomodule.list

import androidx.annotation.VisibleForTesting
import app.api.continuation.AlbumListCall
import app.api.continuation.GetArticleListContinuation
import app.api.continuation.VideoListCoroutine
import app.infomodule2.AlbumModuleItem
import app.infomodule2.ArticleModuleItem
import app.infomodule2.VideoModuleItem
import app.network.ApiReturnCode
import app.settings.AppConfig
import app.util.EnumUtils
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InfoModuleListRepo {

    @VisibleForTesting
    suspend fun getArticleList(shopId: Int): ArrayList<ArticleModuleItem> {

        // Runs the call off the main dispatcher that the presenter launches on.
        val res = withContext(Dispatchers.IO) {
            GetArticleListContinuation(
                    AppConfig.getMinAppVersion(),
                    shopId,
                    100
            )
        }

        if (res.isSuccessful) {
            // A return code that is null or resolves to anything other than API0001 ends in the
            // throw in the else branch.
            EnumUtils.findEnumByName(res.body()?.returnCode, ApiReturnCode.values()).let {
                if (it == ApiReturnCode.API0001) {
                    val data = res.body()!!.data
                    val result = ArrayList<ArticleModuleItem>()
                    // Null data yields an empty list rather than an error, which leads the
                    // presenter to its empty state on a first load.
                    if (data != null) {
                        data.list.mapTo(result) { ArticleModuleItem().apply { articleData = it } }
                    }
                    return result
                } else {
                    throw ApiErrorException(res.body()?.message)
                }
            }
        } else {
            // An unsuccessful HTTP response still reads body(), so the exception message may be
            // null.
            throw ApiErrorException(res.body()?.message)
        }
    }

    @VisibleForTesting
    suspend fun getAlbumList(shopId: Int): ArrayList<AlbumModuleItem> {

        // Same steps as getArticleList, but builds AlbumModuleItem entries from the album call.
        val res = withContext(Dispatchers.IO) {
            AlbumListCall(
                AppConfig.getMinAppVersion(),
                shopId,
                100
            )
        }

        if (res.isSuccessful) {
            EnumUtils.findEnumByName(res.body()?.returnCode, ApiReturnCode.values()).let {
                if (it == ApiReturnCode.API0001) {
                    val data = res.body()!!.data
                    val result = ArrayList<AlbumModuleItem>()
                    if (data != null) {
                        data.list.mapTo(result) { AlbumModuleItem().apply { albumData = it } }
                    }
                    return result
                } else {
                    throw ApiErrorException(res.body()?.message)
                }
            }
        } else {
            throw ApiErrorException(res.body()?.message)
        }
    }

    @VisibleForTesting
    suspend fun getVideoList(shopId: Int): ArrayList<VideoModuleItem> {

        // Same steps as getArticleList, but builds VideoModuleItem entries from the video call.
        val res = withContext(Dispatchers.IO) {
            VideoListCoroutine(
                AppConfig.getMinAppVersion(),
                shopId,
                100
            )
        }

        if (res.isSuccessful) {
            EnumUtils.findEnumByName(res.body()?.returnCode, ApiReturnCode.values()).let {
                if (it == ApiReturnCode.API0001) {
                    val data = res.body()!!.data
                    val result = ArrayList<VideoModuleItem>()
                    if (data != null) {
                        data.list.mapTo(result) { VideoModuleItem().apply { videoData = it } }
                    }
                    return result
                } else {
                    throw ApiErrorException(res.body()?.message)
                }
            }
        } else {
            throw ApiErrorException(res.body()?.message)
        }
    }
}
