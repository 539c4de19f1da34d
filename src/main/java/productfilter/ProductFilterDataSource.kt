/*
 * Filter state store that resets, lists the selected tags, builds a result for a product key, and
 * counts matches for tags.
 */
package productfilter

import app.productfilter.FilterWrapper
import java.io.Serializable

interface ProductFilterDataSource {
    fun reset()
    fun getSelectedTags(): ArrayList<FilterWrapper>
    suspend fun buildResult(tags: List<FilterWrapper>, productIdKey: String): Serializable?
    fun applyFilters(tags: List<FilterWrapper>): CountProvider
}
