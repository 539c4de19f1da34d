/*
 * Loads album, article or video detail from the API and turns it into a flat list of display
 * items. Each fetch method runs its call on the IO dispatcher and accepts the response only if it
 * passes every success check. It then hands the body to buildDetailItems, which also stores a
 * ContentInfo summary in the repo's shared field. Any rejected response becomes an
 * ApiErrorException carrying either the server's message or a built error serial. Because
 * contentInfo is overwritten on each build, it reflects whichever detail was built last.
 */
package infomodule.detail

import android.os.Parcelable

import androidx.annotation.VisibleForTesting

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

import app.api.continuation.AlbumDetailContinuation
import app.api.continuation.ArticleDetailCall
import app.api.continuation.VideoDetailCoroutine

import app.errorcode.ErrorSerialFormat

import app.infomodule.contentinfo.ContentInfo
import v2.ContentType

import app.infomodule.items.AlbumDetailItem
import app.infomodule.items.ArticleDetailItem
import app.infomodule.items.CommonDetailItem
import app.infomodule.items.DetailResult
import app.infomodule.items.ItemType
import app.infomodule.items.TextItem
import app.infomodule.items.VideoDetailItem

import app.returncode.ApiReturnCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InfoModuleDetailRepo {

    /**
     * Null until buildDetailItems meets non-null data; a later build whose data is null leaves the
     * previous value in place.
     */
    var contentInfo: ContentInfo? = null

    /**
     * Wraps each common entry in its own CommonDetailItem, keeping input order; an empty list
     * yields an empty result.
     */
    @VisibleForTesting
    fun toDataItems(dataItemList: List<InfoModuleCommonDetailDataItemList>): ArrayList<ItemType> {
        val dataItems = ArrayList<ItemType>()
        for (commonDetail in dataItemList) {
            val item = CommonDetailItem()
            item.commonDetail = commonDetail
            dataItems.add(item)
        }
        return dataItems
    }

    /**
     * Success needs four things at once: an HTTP success status, a non-null body, a return code
     * mapping to API0001 and a non-null message. Failing any one of them falls through to the
     * throw below.
     */
    suspend fun fetchAlbumDetail(id: Int): DetailResult {
        val apiResponse = withContext(Dispatchers.IO) { AlbumDetailContinuation(id) }
        if (apiResponse.isSuccessful) {
            val albumDetail = apiResponse.body()
            if (albumDetail != null && ApiReturnCode.from(albumDetail.returnCode) == ApiReturnCode.API0001) {
                val permissionMessage = albumDetail.message
                if (permissionMessage != null) {
                    // The list from buildDetailItems already ends with the common entries, so
                    // dataItems holds those same entries wrapped a second time on their own.
                    val itemList = buildDetailItems(albumDetail, ContentType.Album)
                    val dataItems = toDataItems(albumDetail.data.itemList)
                    return DetailResult(itemList, dataItems)
                }
            }
        }
        // The server's message is preferred even when only the return code failed; the serial is
        // built only when there is no body or no message, with "02" here against "01" for articles
        // and "03" for videos.
        val message = apiResponse.body()?.message ?: ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "031",
            "02",
            null)
        throw ApiErrorException(message)
    }

    /**
     * Same acceptance rules and error path as fetchAlbumDetail, differing only in the call made
     * and the serial code.
     */
    suspend fun fetchArticleDetail(id: Int): DetailResult {
        val apiResponse = withContext(Dispatchers.IO) { ArticleDetailCall(id) }
        if (apiResponse.isSuccessful) {
            val articleDetail = apiResponse.body()
            if (articleDetail != null && ApiReturnCode.from(articleDetail.returnCode) == ApiReturnCode.API0001) {
                val permissionMessage = articleDetail.message
                if (permissionMessage != null) {
                    val itemList = buildDetailItems(articleDetail, ContentType.Article)
                    val dataItems = toDataItems(articleDetail.data.itemList)
                    return DetailResult(itemList, dataItems)
                }
            }
        }
        val message = apiResponse.body()?.message ?: ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "031",
            "01",
            null)
        throw ApiErrorException(message)
    }

    /**
     * Same as fetchAlbumDetail apart from the call and serial code.
     */
    suspend fun fetchVideoDetail(id: Int): DetailResult {
        val apiResponse = withContext(Dispatchers.IO) { VideoDetailCoroutine(id) }
        if (apiResponse.isSuccessful) {
            val videoDetail = apiResponse.body()
            if (videoDetail != null && ApiReturnCode.from(videoDetail.returnCode) == ApiReturnCode.API0001) {
                val permissionMessage = videoDetail.message
                if (permissionMessage != null) {
                    val itemList = buildDetailItems(videoDetail, ContentType.Video)
                    val dataItems = toDataItems(videoDetail.data.itemList)
                    return DetailResult(itemList, dataItems)
                }
            }
        }
        val message = apiResponse.body()?.message ?: ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.ApiServer,
            "031",
            "03",
            null)

        throw ApiErrorException(message)
    }

    /**
     * Output order is the header item for the content type, then a TextItem only when the detail
     * has common entries, then one CommonDetailItem per entry. For example, an album with three
     * entries gives five items: AlbumDetailItem, TextItem and three common items. When data is
     * null the list comes back empty.
     */
    @VisibleForTesting
    fun buildDetailItems(obj: Parcelable, contentType: ContentType?): ArrayList<ItemType> {
        val items = ArrayList<ItemType>()
        var commonDataList = listOf<InfoModuleCommonDetailDataItemList>()
        // The cast in each branch assumes obj matches contentType; a mismatch throws
        // ClassCastException, and a null or other type ends in TypeCastException.
        when (contentType) {
            ContentType.Album -> {
                val albumDetail = obj as InfoModuleAlbumDetail
                albumDetail.data?.run {
                    // The image slot takes the first gallery entry, or null when the gallery is
                    // empty.
                    contentInfo = ContentInfo(this.id, this.uuid,
                        this.subtitle, this.shop?.run { this.shopName },
                        this.title, if (this.galleryList.isNotEmpty()) this.galleryList[0] else null, contentType)
                    val item = AlbumDetailItem()
                    item.albumDetail = albumDetail.data
                    items.add(item)

                    if (albumDetail.data?.itemList?.isNotEmpty() == true) {
                        commonDataList = albumDetail.data.itemList
                        items.add(TextItem())
                    }
                }
            }
            ContentType.Article -> {
                val articleDetail = obj as InfoModuleArticleDetail
                articleDetail.data?.run {
                    this@InfoModuleDetailRepo.contentInfo = ContentInfo(this.id, this.uuid,
                        this.subtitle,
                        this.shop?.run { this.shopName },
                        this.title,
                        this.imageUrl,
                        contentType)

                    val item = ArticleDetailItem()
                    item.articleDetail = articleDetail.data
                    items.add(item)

                    if (articleDetail.data?.itemList?.isNotEmpty() == true) {
                        commonDataList = articleDetail.data.itemList
                        items.add(TextItem())
                    }
                }
            }
            ContentType.Video -> {
                val videoDetail = obj as InfoModuleVideoDetail

                videoDetail.data?.run {
                    // Videos pass no uuid and put the clip link where the other types put an
                    // image.
                    this@InfoModuleDetailRepo.contentInfo = ContentInfo(this.id, null,
                        this.subtitle, this.shop?.run { this.shopName }, this.title, this.clipLink, contentType)

                    val item = VideoDetailItem()
                    item.videoDetail = videoDetail.data
                    items.add(item)

                    if (videoDetail.data?.itemList?.isNotEmpty() == true) {
                        commonDataList = videoDetail.data.itemList
                        items.add(TextItem())
                    }
                }
            }
            else -> throw TypeCastException()
        }

        // commonDataList stays empty unless a branch found entries, in which case this adds
        // nothing.
        items.addAll(toDataItems(commonDataList))
        return items
    }
}
