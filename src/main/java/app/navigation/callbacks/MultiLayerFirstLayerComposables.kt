/*
 * Provides a first-layer list item that is an empty Box 50dp tall. It has no content or background
 * and only takes up space.
 */
package app.navigation.callbacks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object MultiLayerFirstLayerComposables {
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.height(50.dp)
        )
    }
}
