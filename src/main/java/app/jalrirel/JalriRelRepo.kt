/*
 * Builds Android_getJalriRelQuery requests, runs them on the IO dispatcher through
 * GraphQlQueryCdnContinuation, and maps the response into a JalriRelWrapper. getJalriRel writes
 * into three mutable fields (workDetail, relatedWorks, products) and then returns them wrapped, so
 * the fields hold values between calls. getStaffPrimaryId sends the same query with an empty
 * filter and returns only the work's primaryId. This lets a caller resolve an id before calling
 * getJalriRel.
 */
package app.jalrirel

import app.api.continuation.GraphQlQueryCdnContinuation
import app.miredor.ProductCardEntity
import app.settings.AppConfig
import app.settings.SoldOutActionType
import app.sytelio.IxroRixCardData
import app.sytelio.JalriRelInfo
import app.sytelio.IxroRixMedia
import app.sytelio.IxroRixResizeImage
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.ixrorix.Android_getJalriRelQuery
import com.torlanix.graphql.api.type.BoardWorkContentType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JalriRelRepo() {

    /**
     * Overwritten only when a response contains a work, so a value from an earlier call can remain
     * here and be returned again.
     */
    var workDetail: JalriRelInfo? = null
    var products: List<ProductCardEntity>? = null
    var relatedWorks: List<IxroRixCardData> = emptyList()

    suspend fun getJalriRel(token: String, primaryId: String): JalriRelWrapper {
        // Related works are requested six at a time from offset 0, while the main paging sends an
        // absent count with the same offset.
        val relatedItemCount = 6
        val currentOffset = 0
        // Filters by the given primaryId as a single-value filter. The trailing flag is true here
        // and false in getStaffPrimaryId.
        val query = Android_getJalriRelQuery(
            minAppVersion = AppConfig.minAppVersion,
            paging = Input.fromNullable(PagingInput(Input.absent(), currentOffset)),
            relatedWorkPaging = Input.fromNullable(PagingInput(Input.fromNullable(relatedItemCount), currentOffset)),
            filter = Input.fromNullable(listOf(WorkFilterInput("primaryId", listOf(primaryId), WorkFilterType.SINGLE))),
            staffToken = token,
            true
        )
        val response = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(query)
        }
        // A null response or null data returns an empty wrapper and leaves all three fields as
        // they were.
        val data = response?.data
        if (data != null) {
            val filterWorks = data.work
            if (filterWorks != null) {
                workDetail = JalriRelInfo(
                    primaryTitle = filterWorks.primaryTitle ?: "",
                    secondaryTitle = filterWorks.secondaryTitle ?: "",
                    information = filterWorks.information ?: "",
                    imageUrl = filterWorks.resizedMainImages?.origin ?: "",
                    contents = filterWorks.contents?.filterNotNull()?.map {
                        // Content types other than video or image become NoneItem, so the list
                        // keeps one entry per non-null content. A missing videoContentIndex
                        // becomes -1.
                        when (it.contentType) {
                            BoardWorkContentType.VIDEO -> IxroRixMedia.VideoItem(it.resizeImage?.m ?: "", it.video?.url ?: "")
                            BoardWorkContentType.IMAGE -> IxroRixMedia.ImageItem(it.resizeImage?.m ?: "")
                            else -> IxroRixMedia.NoneItem
                        }
                    } ?: emptyList(),
                    videoContentIndex = filterWorks.videoContentIndex ?: -1
                )
            }

            // Only the first board's works are used. If any level of this path is null,
            // relatedWorks is reset to empty rather than kept.
            val relatedIxroRixData = data.boardModule?.boardContent?.boards?.firstOrNull()?.workContent?.works
            if (relatedIxroRixData != null) {
                relatedWorks = relatedIxroRixData.filterNotNull().map {
                    // The image sizes come from each work's first content, and every size falls
                    // back to "" when missing.
                    IxroRixCardData(
                        workId = it.workId ?: "",
                        primaryId = it.primaryId ?: "",
                        staffName = it.primaryTitle ?: "",
                        brandName = it.secondaryTitle ?: "",
                        modelHeight = it.information ?: "",
                        resizeImage = IxroRixResizeImage(s = it.contents?.firstOrNull()?.resizeImage?.s ?: "", m = it.contents?.firstOrNull()?.resizeImage?.m ?: "", l = it.contents?.firstOrNull()?.resizeImage?.l ?: "", origin = it.contents?.firstOrNull()?.resizeImage?.origin ?: ""),
                        hasVideoContent = it.hasVideoContent ?: false
                    )
                }
            } else {
                relatedWorks = emptyList()
            }
            // Products without a skuId are dropped. Prices go through toString into BigDecimal, so
            // a price printed as 199.5 becomes 199.5, and a missing price becomes zero.
            products = data.work?.products?.filterNotNull()?.filter { it.info?.skuId != null }?.map {
                ProductCardEntity(
                    salePageId = it.info?.salePageId ?: 0,
                    title = it.info?.name ?: "",
                    multiplePicUrls = listOf(it.info?.imageUrl ?: ""),
                    singlePicUrl = it.info?.imageUrl ?: "",
                    price = it.info?.price?.toString()?.toBigDecimal() ?: BigDecimal.ZERO,
                    suggestPrice = it.info?.suggestPrice?.toString()?.toBigDecimal() ?: BigDecimal.ZERO,
                    isSoldOut = it.info?.isSoldOut ?: false,
                    isComingSoon = it.info?.isComingSoon ?: false,
                    skuText = it.info?.skuText ?: "",
                    isFavButtonVisible = true,
                    soldOutActionType = SoldOutActionType.Companion.from(it.info?.soldOutActionType),
                    isShoppingCartButtonVisible = false
                )
            } ?: emptyList()
            // Even when the response has no work, ixroRixInfo carries whatever workDetail an
            // earlier call left.
            return JalriRelWrapper(
                ixroRixInfo = workDetail,
                relatedWorks = relatedWorks,
                singleItemList = products ?: emptyList()
            )
        } else {
            return JalriRelWrapper()
        }
    }

    suspend fun getStaffPrimaryId(token: String): String {
        val query = Android_getJalriRelQuery(
            minAppVersion = AppConfig.minAppVersion,
            paging = Input.fromNullable(PagingInput(Input.absent(), 0)),
            relatedWorkPaging = Input.fromNullable(PagingInput(Input.fromNullable(6), 0)),
            filter = Input.fromNullable(listOf()),
            staffToken = token,
            false
        )
        val response = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(query)
        }
        val data = response?.data
        // Returns "" when the response, data or work is missing, and the caller treats a blank
        // result as no id.
        return data?.work?.primaryId ?: ""
    }
}
