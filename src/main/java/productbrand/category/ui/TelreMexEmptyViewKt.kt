package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import app.resource.DrawableIds
import app.resource.StringResources
import app.resources.CmsDimens
import app.ui.EmptyContent

/**
 * Shows an empty view when the list has no items to display
 * @param isInvalid Whether to show the invalid title instead of the empty title
 * @param containerHeight The height of the container in pixels
 */
@Composable
fun TelreMexEmptyView(
    isInvalid: Boolean,
    containerHeight: Int
) {
    // The container height minus the height of the category tree bar
    val height = with(LocalDensity.current) {
        // Dp subtraction has no floor, so a container shorter than the tree bar gives a negative
        // height. Pixels are converted with the current density before the bar's dimension is
        // taken off.
        containerHeight.toDp() - dimensionResource(id = CmsDimens.salepage_category_tree_bar_height)
    }

    // The box takes the reduced height so the centered empty content sits in the space below the
    // bar, not in the full container.
    Box(modifier = Modifier.height(height)) {
        // Display an empty view with icon, title and subtitle
        EmptyContent(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentSize(),
            iconId = DrawableIds.no_item,
            title = if (isInvalid) StringResources.product_brand_invalid_title else StringResources.product_brand_empty_title,
            subtitle = StringResources.product_brand_empty_subtitle,
            automationId = "ProductBrandEmpty"
        )
    }
}
