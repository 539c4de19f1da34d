/*
 * Posts a copy of the list with only the matching sub-category marked selected, then asks the repo
 * whether that category is curatorable. It then points every page state at the category and
 * invalidates each data source.
 */
package app.telremex.callbacks

import app.category.SubCategoryWrapper
import app.errorhandling.ErrorHandler
import com.torlanix.px.telremex.PxTelreMexMainViewModel

suspend fun PxTelreMexMainViewModel.selectSubCategory(id: Int, categoryList: List<SubCategoryWrapper>, isShowError: Boolean) {
    try {
        subCategoryList.postValue(
            categoryList.map {
                if (it.categoryId == id) {
                    it.copyWithSelection(true)
                } else {
                    it.copyWithSelection(false)
                }
            }
        )
        // If this throws, the new list is already posted but no page state has been updated.
        val isShowCurationBtn = repo.getIsCuratorable(id)

        pageStateMap.forEach {
            val state = it.value
            state.salePageParams = state.salePageParams.copy(
                categoryId = id,
                isCuratorable = isShowCurationBtn
            )
            state.dataSource?.invalidate()
        }
    } catch (e: Throwable) {
        if (isShowError) {
            ErrorHandler.handleError(e)
        }
    }
}
