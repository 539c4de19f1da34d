/*
 * Draws a sidebar divider as a grid cell: a Column with a custom layout holds one colored Box.
 */
package app.navigation.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2

/**
 * A 5dp divider row whose layout passes scaleFactor times 2 in dp to PaddedWidthMeasureLambda (the width widened by it); a
 * scaleFactor of 3 gives 6dp.
 */
@Composable
fun LazyGridItemScope.SidebarDividerItem(
    scaleFactor: Float,
) {
    // The value is doubled before it becomes dp, so a scaleFactor of 1.5 gives 3.dp and a
    // scaleFactor of 0 gives 0.dp.
    Column(
        modifier = Modifier.layout(
            PaddedWidthMeasureLambda(
                (scaleFactor * 2).dp,
            )
        ),
        verticalArrangement = Arrangement.Top,
    ) {
        // The padding comes after the height and before the background, so the 5dp box keeps a 4dp
        // uncolored top and shows only a 1dp colored line across the full width.
        Box(
            Modifier
                .height(5.dp)
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 0.dp,
                )
                .background(color = colorResource(ColorRes2.cms_color_black_350))
        )
    }
}
