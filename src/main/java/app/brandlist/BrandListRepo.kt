/*
 * Fetches the product brand list for a shop through a GraphQL query run on the IO dispatcher, then
 * turns the response into index-keyed groups of brand display data. Entries or tags that lack a
 * key are dropped, and so are groups left empty, so the result holds only groups with at least one
 * brand.
 */
package app.brandlist

import app.api.continuation.GraphQlQueryCdnContinuation
import app.settings.AppConfig
import brand.list.BrandDisplayData
import brand.list.BrandListDataWrapper
import brand.list.IndexSortedBrandList
import com.torlanix.graphql.api.productBrand.Android_getProductBrandListQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Repository for fetching brand list
 */
class BrandListRepo(
    private val shopId: Int = AppConfig.getMinAppVersion()
) {

    suspend fun fetchBrandList(): BrandListDataWrapper {
        val query = Android_getProductBrandListQuery(shopId)
        val response = withContext(Dispatchers.IO) { GraphQlQueryCdnContinuation(query) }
        // A null response or a missing brand list yields an empty wrapper rather than an error.
        val productBrandList = response?.data?.productBrandList ?: return BrandListDataWrapper()
        val list = productBrandList.sortedList
            ?.mapNotNull {
                // An entry without a key is dropped along with all of its tags.
                val key = it?.key ?: return@mapNotNull null
                val displayData = it.value
                    ?.mapNotNull { item ->
                        val fragments = item?.fragments ?: return@mapNotNull null
                        val productBrandTag = fragments.productBrandTag ?: return@mapNotNull null
                        // A tag without a tagKey is skipped, while a missing name becomes an empty
                        // string.
                        val tagKey = productBrandTag.tagKey ?: return@mapNotNull null
                        val name = productBrandTag.name.orEmpty()
                        // Logo URLs are always served over https
                        val logoImageUrl = productBrandTag.logoImageUrl?.let { url ->
                            when {
                                url.startsWith("https://") -> url
                                url.startsWith("http://") -> url.replace(
                                    "http://",
                                    "https://"
                                )

                                else -> "https://$url"
                            }
                        } ?: ""
                        return@mapNotNull BrandDisplayData(
                            name,
                            logoImageUrl,
                            tagKey
                        )
                    }.orEmpty()
                // If none of a group's tags survive the filtering, the whole group is removed.
                if (displayData.isNotEmpty()) {
                    IndexSortedBrandList(key, displayData)
                } else {
                    return@mapNotNull null
                }
            }
            .orEmpty()
        return BrandListDataWrapper(list)
    }
}
