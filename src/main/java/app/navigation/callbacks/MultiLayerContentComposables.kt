/*
 * Holds shared composable item bodies for the multi-layer navigation lists: a spacer for grid
 * cells and a divider for list items. Because they are vals in an object, the same lambda
 * instances are passed every time they are used.
 */
package app.navigation.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorResources

object MultiLayerContentComposables {
    /**
     * Adds a 4dp vertical gap and draws nothing.
     */
    val spacerItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
    }

    /**
     * Padding is applied after the 9dp height, so the background fills only the middle 1dp (9 − 4
     * − 4). This draws a 1dp line with 4dp of clear space above and below.
     */
    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(9.dp)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .background(colorResource(ColorResources.cms_color_black_350))
        )
    }
}
