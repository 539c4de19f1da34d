/*
 * Grid item lambda that emits a blank Spacer whose height is HeaderHeight plus StickyHeaderHeight.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val headerSpacerItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(HeaderHeight + StickyHeaderHeight))
}
