/*
 * Maps the keyword-search response into item tag groups. It also stores them on the shared
 * SearchDataSources and marks that source as searching.
 */
package app.search

import app.itemtag.model.ItemTag
import app.itemtag.model.ItemTagGroup
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery

class ProductTagMapper(private val repo: SearchDataSources) : (Android_searchProductByKeywordQuery.Data) -> List<ItemTagGroup> {
    override fun invoke(data: Android_searchProductByKeywordQuery.Data): List<ItemTagGroup> {
        // The flag is set before mapping, so it is true even when no tags come back.
        repo.isSearching = true
        val tagGroups = data.search?.product?.fragments?.searchResultResponse?.tags?.fragments?.productTag?.groups?.map {
            ItemTagGroup(
                it.groupDisplayName,
                it.groupId,
                it.isKeyShowMore,
                it.keys.map { key -> ItemTag(key.keyDisplayName, key.keyId) },
            )
        } ?: emptyList()
        // An empty result still overwrites recommendedProducts, which clears any earlier groups.
        repo.recommendedProducts = tagGroups
        return tagGroups
    }
}
