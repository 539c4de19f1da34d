/*
 * Holds a reusable grid-layout recommendation placeholder.
 */
package app.category.viewholder

import androidx.compose.runtime.Composable
import app.promotion3.ProductListLayout
import recommend.RecommendProductLayout

object RecommendBComposables {

    /**
     * Shows the grid in its loading state without passing any products.
     */
    val loadingPlaceholder: @Composable () -> Unit = {
        RecommendProductLayout(
            isLoading = true,
            listLayout = ProductListLayout.Grid
        )
    }
}
