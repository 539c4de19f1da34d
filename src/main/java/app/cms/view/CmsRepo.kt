/*
 * Loads CMS page content for one shop through GraphQL queries run on the IO dispatcher and packs
 * the results into DataWrapper values. queryWithHeader fetches the first page, including header
 * modules, while queryOnlyCenter fetches further center pages by index. Both pass the center
 * modules through replaceCmsModuleList, which hands the buy-again and catering modules to replacer
 * objects that receive this repo. GraphQL errors with a recognised code are thrown as
 * DisplayCodeException. The catering and latest-purchased calls turn any failure into an empty
 * result.
 */
package app.cms.view

import app.api.continuation.LatestPurchasedListContinuation
import app.errorcode.ErrorSerialFormat
import app.header.model.HeaderAttributesResponse
import app.dordaren.unwrapWithErrors
import app.returncode.ApiReturnCode
import app.settings.AppConfig
import app.settings.CmsConfig
import cms.module.CmsModuleItem
import cms.module.toModuleItem
import com.apollographql.apollo.api.Error
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import com.torlanix.graphql.api.catering.Android_getCmsCateringReservationQuery
import com.torlanix.graphql.api.cms.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.type.DataArguments
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CmsRepo(val shopId: Int) {

    /**
     * Holds one loaded page; nextIndex is -1 when the response carries no next paging value, and
     * topMessageData is only filled by queryWithHeader.
     */
    data class DataWrapper(
        val moduleResponses: List<CmsModuleItem<*, *>>,
        val imageRoutePath: String?,
        val nextIndex: Int,
        val pageTitle: String?,
        val pageDesc: String?,
        val topMessageData: TopMessageData?,
    )

    /**
     * Any Throwable from the query or from unwrapping is caught, so callers get an empty
     * reservation with two empty lists instead of an exception.
     */
    suspend fun getCateringReservation(): CateringReservation {
        return try {
            val response = withContext(Dispatchers.IO) {
                Android_getCmsCateringReservationQuery(shopId)
                    .query()
            }
            CateringReservation.from(response.unwrapWithErrors(null).catering?.reservation)
        } catch (e: Throwable) {
            CateringReservation(listOf(), listOf())
        }
    }

    suspend fun getLatestPurchasedList(pageIndex: Int): List<LatestPurchasedProduct.Product> {
        try {
            val apiResult = withContext(Dispatchers.IO) {
                LatestPurchasedListContinuation(
                    shopId = AppConfig.shopId,
                    pageIndex = pageIndex,
                )
            }

            // Data is returned only when the return code maps to API0001. Any other code, or a
            // thrown error, ends at the empty list below.
            if (ApiReturnCode.from(apiResult.returnCode) == ApiReturnCode.API0001) {
                return apiResult.data ?: listOf()
            }
        } catch (e: Throwable) {
            // Any failure falls back to an empty list.
        }

        return listOf()
    }

    /**
     * Reads only the "code" attribute of the first error, so the list must not be empty. For
     * example, "CMS_THEME_ERROR" builds a BFF CmsPage serial with "202" and "02", while an unknown
     * or missing code gives null and the caller throws nothing.
     */
    private fun getDisplayCodeException(it: List<Error>): DisplayCodeException? {
        var displayCodeException: DisplayCodeException? = null
        when (it[0].customAttributes["code"] as String?) {
            "NO_THEME_CONFIG" -> {
                displayCodeException = DisplayCodeException(
                    ErrorSerialFormat.buildSerial(
                        ErrorSerialFormat.ServiceHost.BFF,
                        "202",
                        "01",
                        ErrorSerialFormat.PageType.CmsPage,
                    ),
                )
            }
            "CMS_THEME_ERROR" -> {
                displayCodeException = DisplayCodeException(
                    ErrorSerialFormat.buildSerial(
                        ErrorSerialFormat.ServiceHost.BFF,
                        "202",
                        "02",
                        ErrorSerialFormat.PageType.CmsPage,
                    ),
                )
            }
        }
        return displayCodeException
    }

    /**
     * Gives the path name sent to both queries as the page type.
     */
    private fun PageType.toPathName(): String {
        return when (this) {
            PageType.MainPage -> "index"
            PageType.HiddenPage -> "hidden"
            PageType.CustomPage -> "custom"
        }
    }

    /**
     * Loads the center section starting at the given index. The unwrap callback throws a
     * DisplayCodeException only when the first error's code is one of the two recognised ones.
     */
    suspend fun queryOnlyCenter(index: Int, pageType: PageType, pageId: String): DataWrapper {
        val wrapper = withContext(Dispatchers.IO) {
            GetCmsPageOnlyCenterQuery(
                shopId,
                pageType.toPathName(),
                pageId.toCmsInput(),
                index,
                0.toCmsInput(),
                DataArguments(
                    appSourceType = "AndroidApp",
                    maxResultsPerRequest = AppConfig.MAX_PAGE_SIZE.toCmsInput(),
                ).toCmsInput(),
            ).query()
        }.unwrapWithErrors { errors, _ ->
            getDisplayCodeException(errors)?.let { throw it }
        }

        // The let is called without a safe call, so it still runs when center is null. In that
        // case modules is empty and nextIndex falls back to -1, giving a valid but empty page.
        return wrapper.cmsTheme?.center.let {
            val modules = it?.data?.mapNotNull { it?.fragments?.cmsModule?.toModuleItem() } ?: listOf()
            DataWrapper(
                replaceCmsModuleList(modules),
                wrapper.cmsTheme?.imageRoutePath,
                it?.paging?.fragments?.paging?.next ?: -1,
                wrapper.cmsTheme?.pageMetaData?.pageContent?.pageTitle,
                wrapper.cmsTheme?.pageMetaData?.pageContent?.pageDesc,
                null,
            )
        }
    }

    suspend fun queryWithHeader(
        pageType: PageType,
        pageId: String,
    ): DataWrapper {
        val wrapper = withContext(Dispatchers.IO) {
            GetCmsPageWithHeaderQuery(
                shopId = shopId,
                pathName = pageType.toPathName(),
                pageId = pageId.toCmsInput(),
                index = 0.toCmsInput(),
                dataArguments = DataArguments(
                    appSourceType = "AndroidApp",
                    maxResultsPerRequest = AppConfig.MAX_PAGE_SIZE.toCmsInput(),
                ).toCmsInput(),
            ).query()
        }.unwrapWithErrors { errors, _ ->
            getDisplayCodeException(errors)?.let { throw it }
        }

        // Header modules skip replaceCmsModuleList and go into the list unchanged; null entries or
        // entries without a cmsModule fragment are dropped.
        val headerModules = wrapper.cmsTheme?.header?.data?.mapNotNull {
            it?.fragments?.cmsModule?.toModuleItem()
        } ?: listOf()

        // A member card module is appended only when all three config flags are true; it carries
        // null attributes and an empty string.
        val memberCardList = if (CmsConfig.getInstance().poayPayBuyToggle && AppConfig.addressConfig.value && AppConfig.isPointMemberSearchEnable) {
            listOf(
                CmsModuleItem(
                    CmsModuleEnum.MemberCard,
                    null,
                    "",
                    null,
                ),
            )
        } else {
            listOf()
        }

        val mainModules = wrapper.cmsTheme?.center?.data?.mapNotNull {
            it?.fragments?.cmsModule?.toModuleItem()
        } ?: listOf()
        // Order matters for the list: header modules come first, then replaced center modules, then
        // the optional member card, so the header modules always sit at the top of the page.
        val cmsList = headerModules + replaceCmsModuleList(mainModules) + memberCardList

        // The top message comes only from the first header module, and only when its attributes
        // are a HeaderAttributesResponse; any other type, or no header, gives null.
        val headerAttribute = headerModules.firstOrNull()
        val topMessageData = when (val headerAttributes = headerAttribute?.attributes) {
            is HeaderAttributesResponse ->
                TopMessageData.from(headerAttributes.topMessageData)
            else -> null
        }

        return DataWrapper(
            cmsList,
            wrapper.cmsTheme?.imageRoutePath,
            wrapper.cmsTheme?.center?.paging?.fragments?.paging?.next ?: -1,
            wrapper.cmsTheme?.pageMetaData?.pageContent?.pageTitle,
            wrapper.cmsTheme?.pageMetaData?.pageContent?.pageDesc,
            topMessageData,
        )
    }

    // Modules without a replacer are kept; a replacer may drop its module by returning null.
    private suspend fun replaceCmsModuleList(rawModuleList: List<CmsModuleItem<*, *>>)
        : List<CmsModuleItem<*, *>> {
        // The fold walks the modules in order, so the output keeps the server's order minus any
        // modules that were dropped.
        return rawModuleList.fold(mutableListOf()) { acc, item ->
            val module = when (item.type) {
                CmsModuleEnum.BuyAgainProductA -> BuyAgainModuleReplacer(this).load(item)
                CmsModuleEnum.CateringReservation -> CateringModuleReplacer(this).load(item)
                else -> item
            }
            // A null result from a replacer is not added, which removes that module from the page.
            module?.apply { acc.add(this) }
            acc
        }
    }
}
