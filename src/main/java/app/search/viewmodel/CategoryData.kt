/*
 * Pairs a list of category tree items with an integer total size.
 */
package app.search.viewmodel

import app.categorytree.CategoryTreeItem

data class CategoryData(val categories: List<CategoryTreeItem>, val totalSize: Int)
