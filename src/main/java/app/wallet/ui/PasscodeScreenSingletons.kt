/*
 * Holds one shared composable lambda for lazy grid items that draws an empty spacer 40 dp tall.
 * Any grid can reuse this single instance.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PasscodeScreenSingletons {
    internal val spacerItemLambda: @Composable LazyGridItemScope.() -> Unit = spacerItemLambda@ {
        Spacer(modifier = Modifier.height(40.dp))
    }
}
