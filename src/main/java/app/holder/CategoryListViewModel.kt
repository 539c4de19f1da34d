/*
 * Converts category models into tree items and publishes them through LiveData. submitCategories
 * maps each top-level category recursively, so observers of categories receive the whole converted
 * tree at once. A null name is replaced with an empty string.
 */
package app.holder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.categorytree.CategoryTreeItem
import com.torlanix.data.model.category.Category

class CategoryListViewModel : ViewModel() {

    object CategoryNodeMapper {
        fun toCategoryNode(category: Category): CategoryTreeItem {
            return CategoryTreeItem(
                categoryId = category.categoryId,
                count = category.count,
                name = category.name ?: "",
                childList = category.childList.map { toCategoryNode(it) },
            )
        }
    }

    val categories = MutableLiveData<List<CategoryTreeItem>>()

    fun submitCategories(categoryList: List<Category>) {
        // Assigning value directly requires the main thread.
        categories.value = categoryList.map { CategoryNodeMapper.toCategoryNode(it) }
    }
}
