/*
 * Handles a loaded category list by showing the root category, then the full list or an empty
 * state, and emits the root's id for the next step.
 */
package app.coupon.product

import com.torlanix.data.model.category.Category
import io.reactivex.Single

internal class CategoryListFunction(private val viewModel: CouponProductPresenter) : (List<Category>) -> Single<Int> {

    override fun invoke(categoryList: List<Category>): Single<Int> {

        // The root category is the one with id 0
        val root = categoryList.find { category: Category ->
            category.categoryId == 0
        }

        // With no view attached nothing is shown, but the root id is still emitted.
        viewModel.view?.also { couponProductView ->
            root?.let { root ->
                couponProductView.showCategory(root)
            }

            // An empty list and a non-processed coupon both lead to the empty state.
            if (categoryList.isNotEmpty() && !CouponProductPresenter.isNonProcessed(viewModel.coupon)) {
                couponProductView.showCategories(categoryList)
            } else {
                couponProductView.showCategoryEmpty()
            }
        }

        // Emits 0 when no root is found.
        return Single.just(root?.categoryId ?: 0)
    }
}
