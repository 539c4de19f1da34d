/*
 * Composable lambda that shows the recommended-product layout as a grid with its loading flag set.
 */
package app.search.viewmodel

import androidx.compose.runtime.Composable
import app.promotion3.ProductListLayout
import recommend.RecommendProductLayout

val recommendProductGridContent: @Composable () -> Unit = {
    RecommendProductLayout(
        isLoading = true,
        listLayout = ProductListLayout.Grid
    )
}
