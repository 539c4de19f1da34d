/*
 * Holds a composable lambda that draws the recommended product layout in grid form.
 */
package category.viewholder

import androidx.compose.runtime.Composable
import app.promotion3.ProductListLayout
import recommend.RecommendProductLayout

internal object CategoryPreviewComposables {

    val gridLayout: @Composable () -> Unit = {
        RecommendProductLayout(true, listLayout = ProductListLayout.Grid)
    }
}
