/*
 * Keeps a category tree and the user's place in it, and turns that place into a flat display list.
 * loadCategories sets the root list and the first selection once. After that, onItemClick,
 * reselect and popTo each replace selection with a new SelectedCategoryTree, and uiState is
 * recomputed from every new value.
 */
package app.categorytree

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

class CategoryTreeViewModel : ViewModel() {
    /**
     * Holds the root-level items. Only the first loadCategories call sets this.
     */
    val categories = MutableLiveData<List<CategoryTreeItem>>()

    val selection = MutableLiveData<SelectedCategoryTree>()

    // Lists the siblings, with the children of the current category inserted right after it
    internal val uiState = selection.map { selectedCategoryTree ->
        val list = mutableListOf<CategoryTreeDisplayItem>()

        var siblingIndex = 0
        selectedCategoryTree?.siblingList?.forEach {
            if (it.categoryId == selectedCategoryTree.current.categoryId) {
                val selectedCategory = selectedCategoryTree.current
                // Example: siblings A, B, C with B current and children b1, b2 give [A, B, b1, b2,
                // C] and siblingIndex 1. If current is not among the siblings, the index stays 0
                // and no children are shown.
                siblingIndex = list.size
                list.add(CategoryTreeDisplayItem(selectedCategory, CategoryType.CategoryTypeSiblings(true)))
                list.addAll(it.childList.map { logisticCategory ->
                    CategoryTreeDisplayItem(logisticCategory, CategoryType.CategoryTypeNone)
                })
            } else {
                list.add(CategoryTreeDisplayItem(it, CategoryType.CategoryTypeSiblings(false)))
            }
        }

        CategoryTreeDisplayData(
            siblingIndex,
            list,
            selectedCategoryTree.parentList,
            selectedCategoryTree.current
        )
    }

    /**
     * The root list must contain an item with id 0, because first throws when none matches.
     */
    val selectedItem = categories.map { list ->
        list.first { it.categoryId == 0 }
    }

    fun loadCategories(
        selectedCategoryId: Int,
        list: List<CategoryTreeItem>
    ) {
        // While categories is set, any later call is ignored, whatever its id or list.
        if (this.categories.value == null) {
            this.categories.value = list
            if (list.isNotEmpty()) {
                // If the id is not found, this fallback stays current with empty parent and
                // sibling lists, because searchNode backtracks them.
                var selectedItem = list[0]
                val parentList = arrayListOf<CategoryTreeItem>()
                val siblingList = arrayListOf<CategoryTreeItem>()
                searchNode(
                    list,
                    parentList,
                    siblingList,
                    selectedCategoryId
                ) { node ->
                    selectedItem = node
                }

                selection.value = SelectedCategoryTree(
                    parentList,
                    selectedItem,
                    siblingList
                )
            }
        }
    }

    fun reselect() {
        // Passing the id-0 item as an unselected sibling makes onItemClick reset to the root
        // level.
        selectedItem.value?.let {
            this.onItemClick(
                CategoryTreeDisplayItem(
                    it,
                    CategoryType.CategoryTypeSiblings(false)
                )
            )
        }
    }

    internal fun onItemClick(item: CategoryTreeDisplayItem) {
        val oldSelectedTree = selection.value
        when (val type = item.type) {
            is CategoryType.CategoryTypeSiblings -> {
                // Tapping the sibling that is already selected does nothing.
                if (!type.isSelected) {
                    // Id 0 returns to the root, with no parents and the whole root list as
                    // siblings.
                    if (item.category.categoryId == 0) {
                        val categories = this.categories.value
                        if (!categories.isNullOrEmpty()) {
                            selection.value = SelectedCategoryTree(
                                emptyList(),
                                item.category,
                                categories
                            )
                        }
                    } else {
                        // Any other sibling keeps the same parents and siblings and only changes
                        // current. With no earlier selection, selection becomes null.
                        val old = selection.value
                        val newTree = if (old != null) {
                            SelectedCategoryTree(
                                old.parentList,
                                item.category,
                                old.siblingList
                            )
                        } else {
                            null
                        }

                        selection.value = newTree
                    }
                }
            }

            is CategoryType.CategoryTypeNone -> {
                val i = oldSelectedTree?.parentList?.size

                if (
                    oldSelectedTree != null
                    && i != null
                ) {
                    val parentList = oldSelectedTree.parentList
                    // When descending, the old current becomes the last parent, so the new
                    // siblings are its children.
                    val newParentList = parentList + listOf(oldSelectedTree.current)
                    selection.value = SelectedCategoryTree(
                        newParentList,
                        item.category,
                        newParentList.lastOrNull()?.childList ?: listOf()
                    )
                }
            }
        }
    }

    fun popTo(item: CategoryTreeItem) {
        selection.value?.let { selection ->
            val index = selection.parentList.indexOf(item)
            // The item must be in parentList, since indexOf gives -1 otherwise and subList throws.
            // Example: parents [R, A, B] with popTo(A) give parents [R], current A and R's
            // children as siblings.
            val newParentList = selection.parentList.subList(0, index)
            val currentNode = newParentList.lastOrNull()

            // With no parent left, the item is root-level, so the root list supplies the siblings.
            val siblings = currentNode?.childList ?: categories.value ?: listOf()
            this.selection.value = SelectedCategoryTree(
                newParentList,
                item,
                siblings
            )
        }
    }

    // Depth-first search for the category with the given id; collects its ancestors and its siblings
    private fun searchNode(
        items: List<CategoryTreeItem>,
        parentCategories: ArrayList<CategoryTreeItem>,
        siblingList: ArrayList<CategoryTreeItem>,
        selectedCategoryId: Int,
        updateSelectedNode: (CategoryTreeItem) -> Unit
    ): Boolean {
        for (item in items) {
            if (item.categoryId == selectedCategoryId) {
                // The whole level that holds the match becomes the sibling list.
                siblingList.addAll(items)
                updateSelectedNode(item)
                return true
            } else if (item.childList.isNotEmpty()) {
                // The item is pushed before descending and removed on a miss, so on success this
                // list holds exactly the path from the root to the match's parent.
                parentCategories.add(item)
                if (searchNode(
                        item.childList,
                        parentCategories,
                        siblingList,
                        selectedCategoryId,
                        updateSelectedNode
                    )
                ) {
                    return true
                } else {
                    parentCategories.remove(item)
                }
            }
        }

        return false
    }
}
