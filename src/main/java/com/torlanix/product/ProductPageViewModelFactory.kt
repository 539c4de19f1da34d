/*
 * Creates ProductPageViewModel instances for ViewModelProvider and builds a fresh SalePageRepo
 * from the data source and the three repositories on every create call. Any other requested class
 * is rejected with IllegalArgumentException.
 */
package com.torlanix.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductPageViewModelFactory(
    private val dataSource: ProductPageRelatedDataSource,
    private val recommendProductARepo: ProductPageRecommendARepo,
    private val recommendProductBRepo: ProductPageRecommendBRepo,
    private val productSpecChartRepo: ProductSpecChartRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or any other supertype of ProductPageViewModel,
        // which keeps the unchecked cast below valid.
        if (modelClass.isAssignableFrom(ProductPageViewModel::class.java)) {
            val salePageRepo = SalePageRepo(
                dataSource,
                recommendProductARepo,
                recommendProductBRepo,
                productSpecChartRepo,
            )

            return ProductPageViewModel(salePageRepo) as T
        }

        throw IllegalArgumentException(
            "Unknown ViewModel class: ${modelClass.name}")
    }
}
