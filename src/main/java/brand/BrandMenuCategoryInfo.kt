/*
 * Groups a category-selection callback with Compose state holding the current category id and
 * data.
 */
package brand

import androidx.compose.runtime.State
import app.search.viewmodel.CategoryData

data class BrandMenuCategoryInfo(
    val selectCategory: (Int) -> Unit,
    val currentCategoryId: State<Int>,
    val currentCategoryData: State<CategoryData>,
)
