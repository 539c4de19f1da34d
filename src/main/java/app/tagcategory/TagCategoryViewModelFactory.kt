/*
 * Creates the tag category view model with its tags and a repository built from the shared product
 * card store, two recommendation repositories made from the context, and the label flag.
 */
package app.tagcategory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.category.recommend.TagCategoryRecommendARepo
import app.category.recommend.TagCategoryRecommendBRepo
import app.category.recommend.TagCategoryRepository
import app.productcard.MemoryEntityStore

/**
 * The suppression covers the cast of the new view model to T.
 */
@Suppress("UNCHECKED_CAST")
class TagCategoryViewModelFactory(
    private val context: Context,
    private val tags: ArrayList<String>,
    private val productCardDataSource: MemoryEntityStore,
    private val showProductLabel: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class other than TagCategoryViewModel or one of its supertypes ends in
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(TagCategoryViewModel::class.java)) {
            return TagCategoryViewModel(
                tags,
                TagCategoryRepository(
                    productCardDataSource,
                    TagCategoryRecommendARepo(context),
                    TagCategoryRecommendBRepo(context),
                    showProductLabel
                )
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
